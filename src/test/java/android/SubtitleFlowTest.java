package android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beldero.R;
import com.beldero.base.TestApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

@RunWith(RobolectricTestRunner.class)
public class SubtitleFlowTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String srt() throws Exception {
        File srt = tmp.newFile("movie.srt");
        Files.write(srt.toPath(), ("1\n00:00:01,000 --> 00:00:02,500\nHello\n\n"
                + "2\n00:00:03,000 --> 00:00:04,000\nWorld\n\n").getBytes(StandardCharsets.UTF_8));
        return srt.getPath();
    }

    @Test
    public void loadedSubtitleShowsTheDueCueOnThePlayScreen() throws Exception {
        TestApp.attach();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayerController player = new PlayerController();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        // The screen's own load stops on a hidden string (README): the engine, a stand-in playing
        // at 3.5 s, is started on its video view as playUrl starts one.
        player.videoView.setPlayerFactory(new PlayerFactory<AbstractPlayer>() {
            @Override
            public AbstractPlayer createPlayer(Context context) { return new FakePlayer(3500); }
        });
        player.videoView.setUrl("video.mp4");
        player.videoView.start();

        player.controller.loadSubtitle(srt());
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
        List<PlaybackState> cues = new ArrayList<>(ResourceLoader.load(srt()).data.cues.values());
        controller.subtitleCues = cues;
        controller.applyTimeOffset(-1500);
        assertEquals(0, cues.get(0).startItem.timeMillis);
        assertEquals(1000, cues.get(0).endItem.timeMillis);
        assertEquals(1500, cues.get(1).startItem.timeMillis);
    }

    static final class FakePlayer extends AbstractPlayer {
        final long position;
        FakePlayer(long position) { this.position = position; }
        @Override public boolean isPlaying() { return true; }
        @Override public long getCurrentPosition() { return position; }
        @Override public void initPlayer() {}
        @Override public void setDataSource(String path, Map<String, String> headers) {}
        @Override public void setDataSource(AssetFileDescriptor fd) {}
        @Override public void start() {}
        @Override public void pause() {}
        @Override public void stop() {}
        @Override public void prepareAsync() {}
        @Override public void reset() {}
        @Override public void seekTo(long time) {}
        @Override public void release() {}
        @Override public long getDuration() { return 10000; }
        @Override public int getBufferedPercentage() { return 0; }
        @Override public void setSurface(Surface surface) {}
        @Override public void setDisplay(SurfaceHolder holder) {}
        @Override public void setVolume(float v1, float v2) {}
        @Override public void setLooping(boolean isLooping) {}
        @Override public void setOptions() {}
        @Override public void setSpeed(float speed) {}
        @Override public float getSpeed() { return 1; }
        @Override public long getTcpSpeed() { return 0; }
    }
}
