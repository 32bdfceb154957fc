/*
 * Posted by the search screen after init: moves focus onto the first key of the on-screen
 * keyboard, or onto the key grid while its keys are not laid out yet.
 */
package android;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldero.ui.tv.widget.SearchKeyboard;

public final class FocusKeyboardRunnable implements Runnable {
    public final SearchKeyboard keyboard;

    public FocusKeyboardRunnable(SearchKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final void run() {
        RecyclerView grid = keyboard.recyclerView;
        RecyclerView.LayoutManager manager = grid.getLayoutManager();
        View first = manager == null ? null : manager.findViewByPosition(0);
        if (first != null) {
            first.requestFocus();
        } else {
            grid.requestFocus();
        }
    }
}
