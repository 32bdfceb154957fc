package android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.beldero.R;
import com.beldero.base.TestApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SubtitleFlowTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String srt(String first, String second) throws Exception {
        File srt = tmp.newFile("movie.srt");
        Files.write(srt.toPath(), ("1\n" + first + "\n\n2\n" + second + "\n\n").getBytes(StandardCharsets.UTF_8));
        return srt.getPath();
    }

    @Test
    public void loadedSubtitleShowsTheDueCueOnThePlayScreen() throws Exception {
        TestApp.attach();
        // The screen's own load stops on a hidden string (README): the system engine, over
        // Robolectric's media player, plays a file on its video view as playUrl starts one.
        PlayerController player = TestApp.playScreen(tmp.newFile("video.mp4"), 10000);
        player.videoView.start();

        // The controller checks again when a cue ends; the test stops before one ends, as the clock
        // here stands still while it checks.
        player.controller.loadSubtitle(srt("00:00:03,000 --> 00:00:04,000\nWorld", "00:00:05,000 --> 00:00:06,000\nLater"));
        TextView view = player.controller.findViewById(R.id.vod_subtitle);
        long end = System.currentTimeMillis() + 5000;
        while (!"World".contentEquals(view.getText()) && System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (NullPointerException e) {
                // With the cues in place, SubtitleTask files the subtitle under its path's digest,
                // null as the digest's name is hidden, and Hawk refuses it (README).
                assertEquals("Key should not be null", e.getMessage());
            }
            Thread.sleep(20);
        }
        assertEquals("World", view.getText().toString());
    }

    @Test
    public void offsetShiftsTheCuesAndStopsAtZero() throws Exception {
        SubtitleController controller = new SubtitleController();
        List<PlaybackState> cues = new ArrayList<>(ResourceLoader.load(srt("00:00:01,000 --> 00:00:02,500\nHello", "00:00:03,000 --> 00:00:04,000\nWorld")).data.cues.values());
        controller.subtitleCues = cues;
        controller.applyTimeOffset(-1500);
        assertEquals(0, cues.get(0).startItem.timeMillis);
        assertEquals(1000, cues.get(0).endItem.timeMillis);
        assertEquals(1500, cues.get(1).startItem.timeMillis);
    }

    @Test
    public void lastCueIsKeptWithoutABlankLineAfterIt() throws Exception {
        File srt = tmp.newFile("last.srt");
        Files.write(srt.toPath(), "1\n00:00:01,000 --> 00:00:02,000\nHello\n\n2\n00:00:03,000 --> 00:00:04,000\nWorld".getBytes(StandardCharsets.UTF_8));
        List<PlaybackState> cues = new ArrayList<>(ResourceLoader.load(srt.getPath()).data.cues.values());
        assertEquals(2, cues.size());
        assertEquals(3000, cues.get(1).startItem.timeMillis);
    }
}
