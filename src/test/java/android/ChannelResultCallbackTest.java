package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.beldero.base.TestApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The home screen's category request: a reply without categories reaches the screen's callback as
 * its failure (no list, no error text), so home shows its own message instead of waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelResultCallbackTest {
    @Test
    public void replyWithoutCategoriesIsHandedOnAsFailure() throws Exception {
        byte[] reply = "{\"class\":[]}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = TestApp.serve(reply);
        String baseUrl = ApiParser.baseUrl;
        final Object[] got = {"unset", "unset"};
        try {
            ApiParser.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            new ChannelResultCallback(new ApiParser.ChannelListCallback() {
                @Override
                public void onChannels(List<ChannelInfo> items, String error) {
                    got[0] = items;
                    got[1] = error;
                }
            }).onResult(ApiParser.baseUrl, null);
            TestApp.idleUntil(() -> !"unset".equals(got[0]), 10000, 0);
            assertNull(got[0]);
            assertNull(got[1]);
            assertEquals(0, ApiParser.channels.size());
        } finally {
            ApiParser.baseUrl = baseUrl;
            server.stop(0);
        }
    }
}
