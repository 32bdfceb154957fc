package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App's ConfigManager.init starts the local server, which answers over loopback at its address. */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @After
    public void stop() {
        ConfigManager.getInstance().stop();
    }

    @Test
    public void initStartsTheLocalServerOnLoopback() throws Exception {
        ConfigManager.init(RuntimeEnvironment.getApplication());
        ConfigManager manager = ConfigManager.getInstance();
        assertTrue(manager.port >= ConfigManager.BASE_PORT);
        assertEquals("http://127.0.0.1:" + manager.port + "/", manager.getAddress(true));

        HttpURLConnection connection = (HttpURLConnection) new URL(manager.getAddress(true)).openConnection();
        // Whichever route answers (a path no route takes gets 404), the reply is the server's text.
        assertTrue(connection.getResponseCode() > 0);
        assertTrue(connection.getContentType().startsWith("text/plain"));
        connection.disconnect();
    }
}
