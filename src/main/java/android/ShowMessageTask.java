/*
 * Runnable that, when run, passes the stored string to the controller's showStatus with the flags
 * false and true, and also shows that string as a short Toast from the controller's context when
 * showToast is set.
 */
package android;

import android.widget.Toast;

public final class ShowMessageTask implements Runnable {
    public final PlayerController controller;
    public final boolean showToast;
    public final String message;

    @Override
    public final void run() {
        if (this.showToast) {
            this.controller.showStatus(this.message, false, true);
            Toast.makeText(this.controller.context, this.message, Toast.LENGTH_SHORT).show();
            return;
        }
        this.controller.showStatus(this.message, false, true);
    }

    public ShowMessageTask(PlayerController playerController, String message) {
        this.controller = playerController;
        this.showToast = false;
        this.message = message;
    }
}
