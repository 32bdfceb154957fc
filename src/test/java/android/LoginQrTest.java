package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.orhanobut.hawk.Hawk;
import com.beldero.ui.activity.SharkLoginActivity;
import com.beldero.base.TestApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The login screen's QR code and its follow-up poll. Every hidden key is "" here, so the stored
 * profile and the server reply are written with "" keys.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginQrTest {
    @Test
    public void linkBecomesQrBitmapOfRequestedSize() throws Exception {
        String link = "https://login.example/qr?token=abc123&server=10";
        Bitmap bitmap = QrCodeEncoder.encode(link, 300);
        assertNotNull(bitmap);
        assertEquals(300, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void boundReplyStoresTheProfileAndFinishesWithOk() throws Exception {
        SharkLoginActivity activity = pollOnce(false);
        assertEquals("account-1", AppUtils.getSavedUrl());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void lateReplyOfOlderRequestIsDropped() throws Exception {
        SharkLoginActivity activity = pollOnce(true);
        assertFalse(activity.isFinishing());
        assertEquals("old", AppUtils.getSavedUrl());
    }

    /**
     * Opens the screen with a stored profile (its finished state starts no fetch) and runs one
     * poll against a loopback server whose bound reply would log the account in; with newerRequest
     * a newer request starts before that reply arrives.
     */
    private static SharkLoginActivity pollOnce(boolean newerRequest) throws Exception {
        byte[] reply = "{\"\":\"account-1\"}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = TestApp.serve(reply);
        String baseUrl = ApiParser.baseUrl;
        try {
            Hawk.init(RuntimeEnvironment.getApplication()).build();
            Hawk.put("", "{\"\":\"old\"}");
            SharkLoginActivity activity = Robolectric.buildActivity(SharkLoginActivity.class).setup().get();
            ApiParser.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            SharkLoginActivity.scheduleRetry(activity, activity.requestToken);
            // Task by task up to the poll's request, so the reply can't be handled before the
            // newer request starts.
            while (!activity.requestPending) {
                shadowOf(Looper.getMainLooper()).runToNextTask();
            }
            if (newerRequest) {
                activity.requestToken++;
            }
            TestApp.idleUntil(() -> !activity.requestPending, 10000, 0);
            assertFalse(activity.requestPending);
            return activity;
        } finally {
            ApiParser.baseUrl = baseUrl;
            server.stop(0);
        }
    }
}
