/*
 * The close button of PromoDialog's native popup.
 */
package android;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final PromoDialog dialog;

    public CloseClickListener(PromoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
