package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldero.base.TestApp;

import fi.iki.elonen.NanoHTTPD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A danmaku lookup that finds no source climbs the fallback ladder once: the episode lookup, the
 * same lookup without the episode number, then the plain search; a cancelled lookup sends nothing
 * more.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientLookupTest {

    private static List<String> lookup(boolean cancel) throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        NanoHTTPD server = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                paths.add(session.getUri());
                return newFixedLengthResponse(Response.Status.OK, "application/json", "{}");
            }
        };
        server.start();
        try {
            int id = ApiClient.requestCounter.incrementAndGet();
            ApiClient.requestDetail("http://127.0.0.1:" + server.getListeningPort() + "/q/", "Title", "Episode 2",
                    null, 0, id, 0);
            if (cancel) {
                ApiClient.cancelAll();
            }
            TestApp.idleUntil(() -> paths.size() >= 3, 3000, 100);
            Thread.sleep(200);
            return paths;
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLookupWithoutSourceFallsBackOnceThenSearches() throws Exception {
        // The hidden path pieces are empty here, so each URL is the trimmed base and its values.
        assertEquals(Arrays.asList("/qTitle2", "/qTitle", "/qTitle"), lookup(false));
    }

    @Test
    public void aCancelledLookupGoesNoFurther() throws Exception {
        // Only the lookup already sent may arrive; no fallback follows it.
        assertTrue(lookup(true).size() <= 1);
    }
}
