package android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldero.R;

import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** App's ConfigManager.init starts the local server, which answers the app's routes over loopback. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @After
    public void stop() {
        ConfigManager.getInstance().stop();
    }

    @Test
    public void initServesTheAppsRoutesOnLoopback() throws Exception {
        ConfigManager.init(RuntimeEnvironment.getApplication());
        ConfigManager manager = ConfigManager.getInstance();
        // The settings route acts for the server's config.
        assertTrue(manager.server.config instanceof CallbackUtils);
        OkHttpClient client = new OkHttpClient();

        try (Response logo = client.newCall(new Request.Builder().url(manager.getAddress(true) + "favicon.ico").build()).execute();
             InputStream resource = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.home_logo)) {
            assertEquals(200, logo.code());
            assertEquals("image/png", logo.header("Content-Type"));
            assertArrayEquals(resource.readAllBytes(), logo.body().bytes());
        }

        // An address as ProxyHelper builds it reaches ProxyHelper, which finds no target in it.
        try (Response proxy = client.newCall(new Request.Builder().url(manager.getBaseUrl(true) + ProxyRouteHandler.PATH).build()).execute()) {
            assertEquals(500, proxy.code());
            assertEquals("Proxy failed", proxy.body().string());
        }
    }
}
