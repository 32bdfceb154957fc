/*
 * Advances an option row's setting on click or OK and then rewrites the row's value text from the
 * setting's new value.
 */
package com.beldero.ui.activity;

import android.view.View;
import android.widget.TextView;

public final class CycleClickListener implements View.OnClickListener {
    public final SharkMineActivity.Cycleable optionItem;
    public final TextView valueText;

    public CycleClickListener(SharkMineActivity.Cycleable i, TextView v) { optionItem = i; valueText = v; }

    @Override
    public void onClick(View v) {
        optionItem.next();
        valueText.setText(optionItem.value());
    }
}
