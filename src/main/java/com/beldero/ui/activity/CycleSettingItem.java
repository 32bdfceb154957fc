/*
 * A settings entry that keeps an integer mode in Hawk: value() turns the stored number into a
 * label through PlayerSelector.labelFor, and next() advances it and writes it back under the same key.
 */
package com.beldero.ui.activity;

import android.PlayerSelector;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

public final class CycleSettingItem implements SharkMineActivity.SettingItem {
    @Override
    public final String value() {
        // A missing entry reads as 0, so before the first next() the label for mode 0 is shown.
        return PlayerSelector.labelFor(((Integer) Hawk.get(SharkSecrets.decode(new int[]{10406, 37373, 23145, 3552, 52313,
                39951, 25321, 10844, 57575, 34697}, 668511405), 0)).intValue());
    }

    @Override
    public final void next() {
        // Cycles through six modes
        int nextMode = (((Integer) Hawk.get(SharkSecrets.decode(new int[]{10406, 37373, 23145, 3552, 52313, 39951,
                25321, 10844, 57575, 34697}, 668511405), 0)).intValue() + 1) % 6;
        // The modulo keeps the stored value in 0..5: from 5 the next value is (5 + 1) % 6 = 0.
        Hawk.put(SharkSecrets.decode(new int[]{10406, 37373, 23145, 3552, 52313, 39951, 25321, 10844, 57575, 34697},
                668511405), Integer.valueOf(nextMode));
    }
}
