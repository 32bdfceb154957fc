package com.beldero.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.ExoPlayerWrapper;
import android.PlayerSelector;
import android.os.Looper;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.BaseVideoView;

@RunWith(RobolectricTestRunner.class)
public class MyVideoViewTest {

    @Test
    public void playsUrlWithHeadersOnExoAndReportsStates() throws Exception {
        MyVideoView video = new MyVideoView(RuntimeEnvironment.getApplication());
        PlayerSelector.applyRenderer(video, new JSONObject(), 2);
        List<Integer> states = new ArrayList<>();
        video.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) { states.add(state); }
        });
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://127.0.0.1/");
        // Nothing listens on port 1 of loopback, so the load fails and the engine reports an error.
        video.setUrl("http://127.0.0.1:1/video.mp4", headers);
        video.start();

        ExoPlayerWrapper engine = (ExoPlayerWrapper) video.getMediaPlayer();
        assertEquals("http://127.0.0.1/", engine.headers.get("Referer"));
        long end = System.currentTimeMillis() + 15000;
        while (!states.contains(BaseVideoView.STATE_ERROR) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(List.of(BaseVideoView.STATE_PREPARING, BaseVideoView.STATE_ERROR), states);
        video.releasePlayer();
    }
}
