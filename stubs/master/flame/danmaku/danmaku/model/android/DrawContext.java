/*
 * Part of the DanmakuFlameMaster stand-in (not served here): the drawing area (its size is set by
 * the view) and the text style items are drawn with; target is the paint text is measured with.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Paint;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.DanmakuCallback;

public class DrawContext implements DanmakuCallback {

    public static class Style {
        public final Map<String, Float> cachedSizes = new HashMap<>();
        public boolean textScaled;
        public float textScale = 1f;
        public boolean shadowEnabled;
        public boolean strokeEnabled;
        public boolean projectionEnabled;
        public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float strokeWidth;
        public int margin;
    }

    public final TextPaint target = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Style style = new Style();
    public int width, height;
    public int start, end;

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return height; }
}
