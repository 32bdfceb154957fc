/*
 * Runnable that, when run while a row is focused and focusedItem is set, hands that item's image
 * to the preview controller; leaveItemList removes it from the handler.
 */
package com.beldero.ui.activity;

import android.HistoryItem;

public final class PreviewUpdater implements Runnable {
    public final SharkHomeActivity activity;

    public PreviewUpdater(SharkHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SharkHomeActivity activity = this.activity;
        HistoryItem ch = activity.focusedItem;
        if (ch == null) {
            return;
        }
        if (activity.focusedPosition <= 0) {
            return;
        }
        activity.previewController.load(ch.image, true);
    }
}
