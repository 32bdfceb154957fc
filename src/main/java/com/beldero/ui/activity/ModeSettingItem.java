/*
 * A two-state settings entry stored as an integer in Hawk. value() shows one decoded label when
 * the stored number is 1 and another otherwise, and next() writes the opposite state back under
 * the same key.
 */
package com.beldero.ui.activity;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

public final class ModeSettingItem implements SharkMineActivity.SettingItem {
    @Override
    public final String value() {
        // A missing entry defaults to 0, and any stored value other than 1 selects the second
        // label.
        return (((Integer) Hawk.get(SharkSecrets.decode(new int[]{18121, 65426, 13318, 25487, 41526, 62049, 3200,
                17468, 36480, 59878, 12194}, -2138205654), 0)).intValue() == 1)
                ? SharkSecrets.decode(new int[]{55951, 25582, 43120, 65525, 15981, 28181, 37093, 55393, 4840, 30083,
                46018}, -1216106676)
                : SharkSecrets.decode(new int[]{55944, 25598, 43130, 65511, 15993, 28164, 37093, 55393, 4840, 30083,
                46018}, -1216106676);
    }

    @Override
    public final void next() {
        // Toggles between 0 and 1
        int newValue = ((Integer) Hawk.get(SharkSecrets.decode(new int[]{18121, 65426, 13318, 25487, 41526, 62049,
                3200, 17468, 36480, 59878, 12194}, -2138205654), 0)).intValue() != 1 ? 1 : 0;
        // Any value other than 1 (for example 0, 2 or -1) becomes 1, and 1 becomes 0, so after one
        // call the entry is always 0 or 1.
        Hawk.put(SharkSecrets.decode(new int[]{18121, 65426, 13318, 25487, 41526, 62049, 3200, 17468, 36480, 59878,
                12194}, -2138205654), newValue);
    }
}
