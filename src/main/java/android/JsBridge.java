/*
 * Script interface of PromoDialog's web popup: the page closes the popup through close(). (The
 * page's side is not in the first commit; close is the one call the popup needs.)
 */
package android;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public final class JsBridge {
    public final Activity activity;
    public final PromoDialog dialog;

    public JsBridge(Activity activity, PromoDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @JavascriptInterface
    public void close() {
        // Script calls arrive on a background thread; the dialog is dismissed on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }
}
