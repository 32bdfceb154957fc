/*
 * A Runnable that calls one of two static ContentLoadingProgressBar helpers on the stored bar.
 * Action 0 selects mp, and any other value selects qx.
 */
package android;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int action;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarRunnable(ContentLoadingProgressBar contentLoadingProgressBar, int i) {
        this.action = i;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ContentLoadingProgressBar.mp(this.progressBar);
                return;
            default:
                ContentLoadingProgressBar.qx(this.progressBar);
                return;
        }
    }
}
