/*
 * Handles taps on the search keyboard grid: it looks up the tapped KeyItem by adapter position and
 * passes the position and label to the keyboard's listener.
 */
package com.beldero.ui.tv.widget;

import android.ItemBinder;
import android.view.View;

public final class KeyClickListener implements ItemBinder.OnItemClickListener {
    public KeyClickListener(SearchKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    public final SearchKeyboard keyboard;

    @Override
    public final void onItemClick(ItemBinder adapter, View view, int position) {
        SearchKeyboard.KeyItem item = (SearchKeyboard.KeyItem) adapter.getItem(position);
        SearchKeyboard.SearchKeyListener listener = keyboard.keyListener;
        // With no listener set, the tap is ignored.
        if (listener != null) {
            listener.onKey(position, item.label);
        }
    }
}
