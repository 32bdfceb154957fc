package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.beldero.R;
import com.beldero.base.TestApp;
import com.beldero.ui.activity.SharkMineActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Danmaku in the play screen: a source set before the video is ready loads once it plays, the cues
 * of a loader are drawn at their times, the settings dialog opens from the controls, and the mine
 * screen's switch turns them off.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuControllerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The texts the danmaku view draws when the video reaches positionMs, each with its alpha. */
    private static List<String> drawnAt(PlayerController player, long positionMs) throws InterruptedException {
        TestApp.idleUntil(() -> player.videoView.getCurrentPosition() >= positionMs, 10000, 50);
        List<String> texts = new ArrayList<>();
        player.danmakuController.danmakuView.draw(new Canvas(Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text + " " + paint.getAlpha());
            }
        });
        return texts;
    }

    @Test
    public void cuesOfALoaderAreDrawnAtTheirTimesWhileTheVideoPlays() throws Exception {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // The system engine over Robolectric's media player, with a one-minute video.
        PlayerController player = TestApp.playScreen(tmp.newFile("video.mp4"), 60000);
        DanmakuController danmaku = player.danmakuController;
        DanmakuView view = danmaku.danmakuView;

        // A danmaku source (an empty file) set before the video is ready waits until it plays.
        player.setDanmakuUrl(tmp.newFile("danmaku.xml").getPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(danmaku.needsResume);
        player.videoView.start();
        TestApp.idleUntil(() -> view.isPrepared() && view.getVisibility() == View.VISIBLE, 10000, 50);
        assertTrue(view.isPrepared() && view.getVisibility() == View.VISIBLE);

        // Cues by hand, as the reply parser's patterns are hidden; the hidden field separator splits
        // the metadata into single characters: seconds, mode (7: a path item, JSON), size, colour.
        DanmakuLoader loader = new DanmakuLoader("", null, 0);
        loader.parsed.entries.add(new PlaylistParser.Cue2("5190", "hello"));
        loader.parsed.entries.add(new PlaylistParser.Cue2("7190", "world"));
        loader.parsed.entries.add(new PlaylistParser.Cue2("5790", "[\"0.1\",\"0.1\",\"1\",\"4\",\"path\"]"));
        danmaku.drawDanmakuAsync(loader, danmaku.requestCounter.get(), danmaku.generation, false);
        assertEquals(List.of("hello 229", "path 229"), drawnAt(player, 5500));
        // MyVideoView hears that items came on screen.
        assertTrue(player.videoView.getKeepScreenOn());

        // The danmaku settings open from the controls at the store's alpha, 90 %; one step down
        // stores 0.8 under the alpha key, here the "" key from which the danmaku switch is read as
        // a Boolean, so applying the settings stops (ClassCastException, logged by EventBus) and
        // the alpha stays 0.9. A scrolling item lasts 3800 ms times the default speed, 1.5: the
        // one from 5 s is still on screen at 9.5 s.
        player.controller.danmakuButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.play_settings_step3_minus).performClick();
        assertEquals("80", ((TextView) dialog.findViewById(R.id.play_settings_step3_label)).getText().toString());
        assertEquals(List.of("hello 229", "world 229"), drawnAt(player, 9500));
    }

    @Test
    public void theMineScreenSwitchTurnsTheDanmakuOff() throws Exception {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        SharkMineActivity mine = Robolectric.buildActivity(SharkMineActivity.class).create().start().resume().get();
        // The last option row is the danmaku switch (FlagSettingItem).
        mine.optionContainer.getChildAt(6).performClick();

        PlayerController player = TestApp.playScreen(tmp.newFile("video.mp4"), 60000);
        DanmakuView view = player.danmakuController.danmakuView;
        player.setDanmakuUrl(tmp.newFile("danmaku.xml").getPath());
        player.videoView.start();
        TestApp.idleUntil(() -> player.videoView.getCurrentPosition() >= 1000, 10000, 50);
        assertFalse(player.danmakuController.needsResume);
        assertFalse(view.isPrepared() || view.getVisibility() == View.VISIBLE);
    }
}
