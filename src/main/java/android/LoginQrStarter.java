/*
 * The login screen's QR button helper: it runs once the server config (and with it the token) is
 * at hand, either at once or after ApiParser.loadConfig. An error is shown in the status line;
 * otherwise a new QR code is requested. Nothing happens once the screen is destroyed.
 */
package android;

import com.beldero.ui.activity.SharkLoginActivity;

public final class LoginQrStarter {
    public final SharkLoginActivity activity;

    public LoginQrStarter(SharkLoginActivity activity) {
        this.activity = activity;
    }

    public final void onConfig(String value, String error) {
        if (activity.destroyed) {
            return;
        }
        if (error != null) {
            activity.statusText.setText(error);
            return;
        }
        activity.fetchQrCode();
    }
}
