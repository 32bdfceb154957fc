package com.beldero.player;

import static org.junit.Assert.assertEquals;

import android.PlayerSelector;

import com.beldero.base.TestApp;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import xyz.doikki.videoplayer.player.BaseVideoView;

@RunWith(RobolectricTestRunner.class)
public class MyVideoViewTest {

    @Test
    public void exoReportsAnErrorWhenNothingAnswers() throws Exception {
        // Nothing listens on port 1 of loopback, so the load fails and the engine reports an error.
        assertEquals(List.of(BaseVideoView.STATE_PREPARING, BaseVideoView.STATE_ERROR),
                play(2, "http://127.0.0.1:1/video.mp4", null, BaseVideoView.STATE_ERROR));
    }

    /** Sets url and headers on a view with the engine of playerType, as PlayerController does, and starts it. */
    private static List<Integer> play(int playerType, String url, Map<String, String> headers, int lastState)
            throws Exception {
        MyVideoView video = new MyVideoView(RuntimeEnvironment.getApplication());
        PlayerSelector.applyRenderer(video, new JSONObject(), playerType);
        List<Integer> states = new ArrayList<>();
        video.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) { states.add(state); }
        });
        video.setUrl(url, headers);
        video.start();
        TestApp.idleUntil(() -> states.contains(lastState), 15000, 100);
        List<Integer> reached = new ArrayList<>(states);
        video.releasePlayer();
        return reached;
    }

    @Test
    public void exoPlaysAWavStreamFromLoopbackWithItsHeadersToTheEnd() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] wav = TestApp.wav();
        List<String> referers = new CopyOnWriteArrayList<>();
        server.createContext("/a.wav", exchange -> {
            referers.add(exchange.getRequestHeaders().getFirst("Referer"));
            exchange.sendResponseHeaders(200, wav.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(wav); }
        });
        server.start();
        try {
            // The audio renderer hands the PCM samples to Robolectric's AudioTrack shadow, which
            // takes them without sound: the player prepares, plays and reaches the end.
            List<Integer> states = play(2, "http://127.0.0.1:" + server.getAddress().getPort() + "/a.wav",
                    Map.of("Referer", "http://127.0.0.1/"), BaseVideoView.STATE_PLAYBACK_COMPLETED);
            assertEquals(List.of(BaseVideoView.STATE_PREPARING, BaseVideoView.STATE_PREPARED,
                    BaseVideoView.STATE_PLAYING, BaseVideoView.STATE_PLAYBACK_COMPLETED), states);
            // The engine's one request carried the header given with the url.
            assertEquals(List.of("http://127.0.0.1/"), referers);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void ijkReportsThatItCannotDecodeALocalFile() throws Exception {
        File file = File.createTempFile("clip", ".wav");
        Files.write(file.toPath(), TestApp.wav());
        // The ijk stand-in has no decoder: its prepare reports an error, which the view shows.
        assertEquals(List.of(BaseVideoView.STATE_PREPARING, BaseVideoView.STATE_ERROR),
                play(1, file.toURI().toString(), null, BaseVideoView.STATE_ERROR));
        file.delete();
    }
}
