package com.beldero.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.ExoPlayerWrapper;
import android.PlayerSelector;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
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

    /** A 2-second WAV file of silence: 8 kHz, mono, 16-bit PCM. */
    private static byte[] wav() {
        int data = 2 * 8000 * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }

    /** Sets url on a view with the engine of playerType, as PlayerController does, and starts it. */
    private static List<Integer> play(int playerType, String url, int lastState) throws Exception {
        MyVideoView video = new MyVideoView(RuntimeEnvironment.getApplication());
        PlayerSelector.applyRenderer(video, new JSONObject(), playerType);
        List<Integer> states = new ArrayList<>();
        video.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) { states.add(state); }
        });
        video.setUrl(url);
        video.start();
        long end = System.currentTimeMillis() + 15000;
        while (!states.contains(lastState) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<Integer> reached = new ArrayList<>(states);
        video.releasePlayer();
        return reached;
    }

    @Test
    public void exoPlaysAWavStreamFromLoopbackToTheEnd() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] wav = wav();
        server.createContext("/a.wav", exchange -> {
            exchange.sendResponseHeaders(200, wav.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(wav); }
        });
        server.start();
        try {
            // The audio renderer hands the PCM samples to Robolectric's AudioTrack shadow, which
            // takes them without sound: the player prepares, plays and reaches the end.
            List<Integer> states = play(2, "http://127.0.0.1:" + server.getAddress().getPort() + "/a.wav",
                    BaseVideoView.STATE_PLAYBACK_COMPLETED);
            assertEquals(List.of(BaseVideoView.STATE_PREPARING, BaseVideoView.STATE_PREPARED,
                    BaseVideoView.STATE_PLAYING, BaseVideoView.STATE_PLAYBACK_COMPLETED), states);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void ijkReportsThatItCannotDecodeALocalFile() throws Exception {
        File file = File.createTempFile("clip", ".wav");
        Files.write(file.toPath(), wav());
        // The ijk stand-in has no decoder: its prepare reports an error, which the view shows.
        assertEquals(List.of(BaseVideoView.STATE_PREPARING, BaseVideoView.STATE_ERROR),
                play(1, file.toURI().toString(), BaseVideoView.STATE_ERROR));
        file.delete();
    }
}
