package android;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetFileDescriptor;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.RuntimeEnvironment;

import com.beldero.subtitle.widget.SimpleSubtitleView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.doikki.videoplayer.player.AbstractPlayer;

@RunWith(RobolectricTestRunner.class)
public class SubtitleFlowTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void subtitleFilesBecomeCuesAndTheDueCueIsShown() throws Exception {
        File srt = tmp.newFile("movie.srt");
        Files.write(srt.toPath(), ("1\n00:00:01,000 --> 00:00:02,500\nHello\n\n"
                + "2\n00:00:03,000 --> 00:00:04,000\nWorld\n\n").getBytes(StandardCharsets.UTF_8));
        SubtitleRequest request = ResourceLoader.load(srt.getPath());
        SubtitleController controller = new SubtitleController();
        SimpleSubtitleView view = new SimpleSubtitleView(RuntimeEnvironment.getApplication());
        controller.setOnSubtitleChangeListener(view);
        controller.setOnSubtitlePreparedListener(view);
        controller.player = new FakePlayer(2200);
        // as SubtitleTask does with the loaded cues and the stored offset
        controller.subtitleCues = new ArrayList<>(request.data.cues.values());
        controller.applyTimeOffset(-1000);
        new PlaybackProgressHandler(controller).handleMessage(Message.obtain());
        // World (3000-4000) moved to 2000-3000 is due at 2200
        assertEquals("World", view.getText().toString());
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
