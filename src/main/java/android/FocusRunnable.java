/*
 * Task that holds one SharkHomeActivity and reads its userInteracted flag and prevButton only when
 * run, not when built.
 */
package android;

import com.beldero.ui.activity.SharkHomeActivity;

/** Moves focus to the activity's button unless the user has already interacted. */
public final class FocusRunnable implements Runnable {
    public final SharkHomeActivity activity;

    public FocusRunnable(SharkHomeActivity sharkHomeActivity) {
        this.activity = sharkHomeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SharkHomeActivity sharkHomeActivity = this.activity;
        // Checking here means a delayed run cannot steal focus after the user acts.
        if (sharkHomeActivity.userInteracted) {
            return;
        }
        sharkHomeActivity.prevButton.requestFocus();
    }
}
