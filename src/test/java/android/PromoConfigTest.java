package android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.orhanobut.hawk.Hawk;
import com.beldero.base.TestApp;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/**
 * Closing the update notice fetches the promo config, which shows the promo dialog once per config
 * id. Every hidden key is "" here, so the replies are written with "" keys.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoConfigTest {
    @Test
    public void closingUpdateNoticeShowsPromoOncePerId() throws Exception {
        // Config id 1, enabled, with HTML content "1".
        byte[] reply = "{\"\":1}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = TestApp.serve(reply);
        String baseUrl = ApiParser.baseUrl;
        try {
            Hawk.init(RuntimeEnvironment.getApplication()).build();
            ApiParser.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            new UpdateDialogLoader(activity, "1").onResult(new JSONObject("{\"\":[{}]}"), null);
            Dialog notice = ShadowDialog.getLatestDialog();
            notice.findViewById(2131361907).performClick();
            Dialog promo = awaitNewDialog(notice);
            assertTrue(promo.isShowing());
            assertNotNull(promo.findViewById(2131362412));

            // The same id again is skipped.
            ConfigFetcher.fetchConfig(activity, "1");
            assertSame(promo, awaitNewDialog(promo));
        } finally {
            ApiParser.baseUrl = baseUrl;
            server.stop(0);
        }
    }

    private static Dialog awaitNewDialog(Dialog previous) throws InterruptedException {
        TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != previous, 3000, 0);
        return ShadowDialog.getLatestDialog();
    }
}
