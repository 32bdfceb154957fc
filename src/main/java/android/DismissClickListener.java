/*
 * Click handler that closes a PromoDialog and then either finishes the Activity or runs an
 * optional callback.
 */
package android;

import android.app.Activity;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Activity activity;
    public final PromoDialog dialog;
    public final boolean finishActivity;
    public final Runnable onDismiss;

    public DismissClickListener(PromoDialog promoDialog, boolean finishActivity, Activity activity, Runnable runnable) {
        this.dialog = promoDialog;
        this.finishActivity = finishActivity;
        this.activity = activity;
        this.onDismiss = runnable;
    }

    @Override
    public final void onClick(View view) {
        Runnable runnable = this.onDismiss;
        this.dialog.dismiss();
        // Finishing takes precedence: when finishActivity is true the callback is never run, and a
        // null callback is skipped.
        if (this.finishActivity) {
            this.activity.finish();
        } else if (runnable != null) {
            runnable.run();
        }
    }
}
