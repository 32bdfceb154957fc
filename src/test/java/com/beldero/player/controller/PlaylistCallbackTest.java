package com.beldero.player.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.GetRequestBuilder;
import android.RequestHeaders;

import com.beldero.base.TestApp;

import fi.iki.elonen.NanoHTTPD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

/**
 * The player's first request for a stream goes out as PlayerController sends it (GetRequestBuilder
 * with the caller's headers, PlaylistCallback) to a loopback server. Every hidden marker is "" here,
 * so no line of a reply counts as a stream line and the reply itself is the playlist; its cleaning
 * throws on any content (README), so the served playlist is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistCallbackTest {
    @Test
    public void replyIsCachedAndPlayedAndAFailurePlaysTheAddressItself() throws Exception {
        final String[] probe = new String[1];
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                probe[0] = session.getHeaders().get("x-probe");
                return newFixedLengthResponse(session.getUri().startsWith("/gone")
                        ? Response.Status.INTERNAL_ERROR : Response.Status.OK, "text/plain", "");
            }
        };
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getListeningPort();
            String played = request(base + "/m.m3u8");
            assertEquals("stream", probe[0]);
            assertTrue(played.endsWith(".m3u8"));
            assertTrue(new File(played).isFile());

            assertEquals(base + "/gone.m3u8", request(base + "/gone.m3u8"));
        } finally {
            server.stop();
        }
    }

    /** Requests url with the header X-Probe: stream and returns the address the controller plays. */
    private static String request(String url) throws Exception {
        final String[] played = new String[1];
        VodController controller = new VodController(RuntimeEnvironment.getApplication());
        controller.setListener(new VodController.ControllerListener() {
            @Override public void onPlayUrl(String address, HashMap<String, String> headers) { played[0] = address; }
            @Override public void refreshOverlay() { }
            @Override public void setKeepPosition(boolean keep) { }
            @Override public void playNext() { }
            @Override public void playPrevious() { }
            @Override public void showEpisodes() { }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("X-Probe", "stream");
        RequestHeaders headers = new RequestHeaders();
        headers.put("X-Probe", "stream");
        new GetRequestBuilder<String>(url).tag("probe").headers(headers)
                .execute(new PlaylistCallback(controller, url, map, headers));
        TestApp.idleUntil(() -> played[0] != null, 10000, 0);
        return played[0];
    }
}
