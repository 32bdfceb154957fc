/*
 * Advances an option row's setting on D-pad right and shows the new value in its value text,
 * alongside CycleClickListener.
 */
package com.beldero.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public final class CycleKeyListener implements View.OnKeyListener {
    public final SharkMineActivity.Cycleable optionItem;
    public final TextView valueText;

    public CycleKeyListener(SharkMineActivity.Cycleable i, TextView v) { optionItem = i; valueText = v; }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false so normal handling, including focus movement, still applies.
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            optionItem.next();
            valueText.setText(optionItem.value());
        }
        // Both the down and the up events are consumed, so one press advances exactly once and
        // focus does not move right.
        return true;
    }
}
