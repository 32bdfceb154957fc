/*
 * Click handler that opens a URL through an Intent and, unless the dialog is required, then
 * dismisses the dialog and runs the close callback.
 */
package android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.beldero.shark.SharkSecrets;

public final class LinkClickListener implements View.OnClickListener {

    public final Activity activity;

    public final String url;

    public final boolean required;

    public final PromoDialog dialog;

    public final Runnable callback;

    public LinkClickListener(Activity activity, String url, boolean required, PromoDialog dialog, Runnable callback) {
        this.activity = activity;
        this.url = url;
        this.required = required;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Runnable onClose = this.callback;
        try {
            // Any failure to build or start the Intent is ignored, so the dismiss step below still
            // runs.
            Intent intent = new Intent(SharkSecrets.decodeInts(new int[]{45564, 2228, 49959, 38048, 21794, 1374, 64421, 45912, 31145, 7881, 55424, 37461, 9470, 26132, 46220, 60330, 8516, 26944, 61392, 11128, 25165, 46464, 63059, 8222, 39486, 20917}, -180879833), Uri.parse(this.url));
            this.activity.startActivity(intent);
        } catch (Exception unused) {
        }
        // When required, the dialog stays open after the link is opened and the callback is not
        // run; a null callback is skipped.
        if (!this.required) {
            this.dialog.dismiss();
            if (onClose != null) {
                onClose.run();
            }
        }
    }
}
