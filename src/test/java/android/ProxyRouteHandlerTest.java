package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A playlist handed to the local proxy is served by the app's local server over loopback. */
@RunWith(RobolectricTestRunner.class)
public class ProxyRouteHandlerTest {
    @After
    public void stop() {
        ConfigManager.getInstance().stop();
    }

    @Test
    public void publishedPlaylistIsServedOverLoopback() throws Exception {
        ConfigManager.init(RuntimeEnvironment.getApplication());
        String playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nhttp://127.0.0.1/v/seg0.ts\n#EXT-X-ENDLIST\n";
        String address = ProxyRouteHandler.publish(playlist);
        assertTrue(address.startsWith(ConfigManager.getInstance().getBaseUrl(true)));

        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("application/vnd.apple.mpegurl", response.header("Content-Type"));
            assertEquals(playlist, response.body().string());
        }
    }
}
