package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import fi.iki.elonen.NanoHTTPD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Response;

/**
 * The request family (GetRequestBuilder with its headers, the dispatcher and BaseLoader) fetches a
 * reply from a loopback server and hands the converted body to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class GetRequestBuilderTest {
    @Test
    public void replyReachesTheCallbackWithTheRequestHeaders() throws Exception {
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newFixedLengthResponse("reply for " + session.getHeaders().get("x-probe"));
            }
        };
        server.start();
        try {
            final CachedResponse<?>[] got = new CachedResponse<?>[2];
            RequestHeaders headers = new RequestHeaders();
            headers.put("X-Probe", "stream");
            new GetRequestBuilder<String>("http://127.0.0.1:" + server.getListeningPort() + "/m.m3u8")
                    .tag("probe").headers(headers)
                    .execute(new BaseLoader<String>() {
                        @Override
                        public String convert(okhttp3.Response response) throws Throwable {
                            return response.body().string();
                        }

                        @Override
                        public void addListener(CachedResponse<String> response) {
                            got[0] = response;
                        }

                        @Override
                        public void removeListener(CachedResponse<String> response) {
                            got[1] = response;
                        }
                    });
            long end = System.currentTimeMillis() + 10000;
            while (got[0] == null && got[1] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNull(got[1]);
            assertEquals("reply for stream", got[0].body);
        } finally {
            server.stop();
        }
    }
}
