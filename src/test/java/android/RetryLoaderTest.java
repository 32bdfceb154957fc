package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.beldero.base.TestApp;

import fi.iki.elonen.NanoHTTPD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RetryLoader tries a flag's parsers in turn: a parser whose reply carries no URL passes the run
 * on to the next one, whose URL reaches the callback; a later restart begins after it. Every
 * hidden key is "" here, so the parser address sits under the "" key.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryLoaderTest {
    @Test
    public void emptyParserReplyMovesOnToTheNextParser() throws Exception {
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                String reply = session.getUri().startsWith("/good")
                        ? "{\"url\":\"http://127.0.0.1/v/" + session.getParms().get("u") + "\"}" : "{}";
                return newFixedLengthResponse(Response.Status.OK, "application/json", reply);
            }
        };
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getListeningPort();
            JSONArray parsers = new JSONArray()
                    .put(new JSONObject().put("", base + "/empty?u=").put("type", "json"))
                    .put(new JSONObject().put("", base + "/good?u=").put("type", "json"));
            final String[] got = new String[2];
            int generation = ++RetryLoader.generation;
            RetryLoader.start(RuntimeEnvironment.getApplication(), "ep1.m3u8", parsers, 0, generation,
                    new RetryLoader.RetryCallback() {
                        @Override
                        public void onResult(String url, HashMap<String, String> headers) {
                            got[0] = url;
                        }

                        @Override
                        public void onFailure(String message) {
                            got[1] = "failed";
                        }
                    });
            TestApp.idleUntil(() -> got[0] != null || got[1] != null, 10000, 0);
            assertNull(got[1]);
            assertEquals("http://127.0.0.1/v/ep1.m3u8", got[0]);
            assertEquals(2, RetryLoader.index);
        } finally {
            server.stop();
        }
    }
}
