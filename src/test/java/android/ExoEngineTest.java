package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class ExoEngineTest {

    static class ProbeView extends VideoView {
        ProbeView() { super(RuntimeEnvironment.getApplication()); }
        AbstractPlayer engine() { return mMediaPlayer; }
    }

    @Test
    public void playsUrlWithHeadersOnExoAndReportsStates() throws Exception {
        ProbeView view = new ProbeView();
        PlayerSelector.applyRenderer(view, new JSONObject(), 2);
        List<Integer> states = new ArrayList<>();
        view.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) { states.add(state); }
        });
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://127.0.0.1/");
        // Nothing listens on port 1 of loopback, so the load fails and the engine reports an error.
        view.setUrl("http://127.0.0.1:1/video.mp4", headers);
        view.start();

        assertTrue(view.engine() instanceof ExoPlayerWrapper);
        assertEquals("http://127.0.0.1/", ((ExoPlayerWrapper) view.engine()).headers.get("Referer"));
        long end = System.currentTimeMillis() + 15000;
        while (!states.contains(BaseVideoView.STATE_ERROR) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(BaseVideoView.STATE_PREPARING, (int) states.get(0));
        assertEquals(BaseVideoView.STATE_ERROR, (int) states.get(states.size() - 1));
        view.release();
    }
}
