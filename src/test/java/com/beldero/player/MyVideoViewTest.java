package com.beldero.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseAnimator;
import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.ItemQueue;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

@RunWith(RobolectricTestRunner.class)
public class MyVideoViewTest {

    private static BaseAnimator item(long time, String text) {
        BaseAnimator item = new BaseAnimator();
        item.setTime(time);
        item.text = text;
        return item;
    }

    private static List<CharSequence> drawnAt(MyVideoView video, DanmakuView view, long timeMs) {
        video.seekTo(timeMs);
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(new Canvas(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)));
        List<CharSequence> texts = new ArrayList<>();
        for (BaseAnimator item : view.drawn) texts.add(item.text);
        return texts;
    }

    @Test
    public void seekingTheVideoDrawsTheDanmakuDueAtThatTime() {
        Context context = RuntimeEnvironment.getApplication();
        MyVideoView video = new MyVideoView(context);
        DanmakuView view = new DanmakuView(context);
        view.layout(0, 0, 1000, 500);
        view.prepare(new BaseDanmakuParser() {
            @Override
            public ItemQueue buildResult() {
                DanmakuList list = new DanmakuList(0, false);
                list.addItem(item(1000, "first"));
                list.addItem(item(6000, "second"));
                return list;
            }
        }, new DanmakuContext());
        video.setDanmuView(view);

        assertEquals(List.of("first"), drawnAt(video, view, 2000));
        assertEquals(List.of("second"), drawnAt(video, view, 6500));
        assertEquals(List.of(), drawnAt(video, view, 20000));
    }
}
