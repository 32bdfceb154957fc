package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beldero.base.App;
import com.beldero.base.TestApp;
import com.beldero.player.MyVideoView;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

/** The play screen's speed pick and where an episode resumes, in the player fragment. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PlayerController player;

    @Before
    public void setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        player = TestApp.playScreen(null, 0);
        player.playerConfig = new JSONObject();
        player.controller.setPlayerConfig(player.playerConfig);
    }

    @Test
    public void speedPickedInItsDialogShowsOnTheButton() {
        player.controller.speedButton.performClick();
        OptionListDialog dialog = (OptionListDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The rows offer 0.5, 0.75, 1, 1.25, 1.5, 2 and 3 times the speed.
        dialog.listView.getChildAt(4).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1.50x", player.controller.speedButton.getText().toString());
    }

    @Test
    public void positionAndDurationFollowPlayback() throws Exception {
        PlayerController playing = TestApp.playScreen(tmp.newFile("video.mp4"), 10000);
        playing.videoView.start();
        TestApp.idleUntil(() -> playing.videoView.isPlaying(), 5000, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("00:00:10", playing.controller.durationText.getText().toString());
        assertEquals("00:00:03", playing.controller.positionText.getText().toString());
    }

    @Test
    public void playerTypeSwapReplaysTheAddressWithItsHeaders() throws Exception {
        // Player type 1 under its hidden key (""): after a failure nextAttempt swaps it to 2 and
        // replays the round's first address.
        player.playerConfig.put("", 1);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://localhost/");
        // playUrl sends the address to the app's own server (see below), which App.onCreate would
        // set up; this one is never started.
        ConfigManager.instance = new ConfigManager(RuntimeEnvironment.getApplication());
        String baseUrl = App.baseUrl;
        try {
            player.playUrl("http://localhost/a.mp4", headers);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.nextAttempt());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, player.playerConfig.getInt(""));
            assertEquals(headers, ReflectionHelpers.getField(player.videoView, "mHeaders"));
        } finally {
            player.videoView.releasePlayer();
            ConfigManager.instance = null;
            App.baseUrl = baseUrl;
        }
    }

    @Test
    public void episodeResumesAtItsStoredPositionAndCompletionClearsIt() throws Exception {
        // The digest's algorithm name is a hidden string (""), so Md5Utils has no digest and Hawk
        // would refuse the null key: the test hands it a digest of its own.
        MessageDigest hidden = Md5Utils.digest;
        Md5Utils.digest = MessageDigest.getInstance("SHA-256");
        HttpServer server = TestApp.serve(TestApp.wav());
        MyVideoView view = player.videoView;
        List<Integer> states = new ArrayList<>();
        long[] startedAt = {-1};
        view.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                states.add(state);
                if (state == VideoView.STATE_PLAYING && startedAt[0] < 0) {
                    startedAt[0] = view.getCurrentPosition();
                }
            }
        });
        try {
            player.progressKey = "episode";
            PlaybackStore.putLong(Md5Utils.stringMd5(player.progressKey), 1500L);
            // playUrl sends every address to the app's own server, since the prefix it checks for
            // is hidden (""): the view is loaded with the 2-second clip as playUrl then loads it.
            PlayerSelector.applyRenderer(view, player.playerConfig, 2);
            view.setProgressKey(player.progressKey);
            view.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/a.wav");
            view.start();
            TestApp.idleUntil(() -> states.contains(VideoView.STATE_PLAYBACK_COMPLETED), 15000, 100);
            // The view seeks to the stored position when the clip is prepared, just before it
            // reports playing.
            assertEquals(1500L, startedAt[0]);
            assertEquals(0L, player.getResumePosition(player.progressKey));
        } finally {
            view.releasePlayer();
            server.stop(0);
            Md5Utils.digest = hidden;
        }
    }
}
