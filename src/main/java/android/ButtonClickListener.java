/*
 * A click on the image or text of PromoDialog's native popup: closes the popup and, when the
 * popup carries a link, opens it. type is the popup's kind as the config gives it.
 */
package android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int type;
    public final String url;
    public final PromoDialog dialog;

    public ButtonClickListener(Activity activity, int type, String url, PromoDialog dialog) {
        this.activity = activity;
        this.type = type;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
