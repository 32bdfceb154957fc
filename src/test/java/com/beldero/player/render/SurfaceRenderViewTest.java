package com.beldero.player.render;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurfaceRenderViewTest {

    private static String measure(SurfaceRenderView view, int scaleType, int w, int h) {
        view.setScaleType(scaleType);
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void measuresEachScaleMode() {
        SurfaceRenderView view = new SurfaceRenderView(RuntimeEnvironment.getApplication());
        view.setVideoSize(1600, 900);
        assertEquals("1000x562", measure(view, 0, 1000, 1000));
        assertEquals("1920x1080", measure(view, 1, 1920, 1200));
        assertEquals("800x600", measure(view, 2, 800, 1000));
        assertEquals("1000x1000", measure(view, 3, 1000, 1000));
        assertEquals("1600x900", measure(view, 4, 1000, 1000));
        assertEquals("1777x1000", measure(view, 5, 1000, 1000));
        view.setVideoRotation(90);
        assertEquals("1777x1000", measure(view, 0, 1000, 2000));
    }
}
