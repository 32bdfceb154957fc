package android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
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
        ConfigManager.getInstance().server.stop();
    }

    @Test
    public void initServesTheAppsRoutesOnLoopback() throws Exception {
        ConfigManager.init(RuntimeEnvironment.getApplication());
        ConfigManager manager = ConfigManager.getInstance();
        // The settings route's path is hidden, so no request reaches it; it is registered on the
        // started server and acts for that server's config, the CallbackUtils ConfigManager gave it.
        SettingsRouteHandler settings = null;
        for (HttpRouteHandler route : manager.server.routes) {
            if (route instanceof SettingsRouteHandler) {
                settings = (SettingsRouteHandler) route;
            }
        }
        assertNotNull(settings);
        assertSame(manager.server, settings.server);
        assertTrue(settings.server.config instanceof CallbackUtils);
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

        // Hawk's route takes every other path (its hidden prefix is ""); with no key it answers an
        // empty OK, where no route would give 404.
        try (Response hawk = client.newCall(new Request.Builder().url(manager.getAddress(true) + "cache").build()).execute()) {
            assertEquals(200, hawk.code());
            assertEquals("", hawk.body().string());
        }
    }
}
