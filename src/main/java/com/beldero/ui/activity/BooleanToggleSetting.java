/*
 * Flips a stored boolean in Hawk, with unset counting as false, and reports one of two fixed
 * labels for its state.
 */
package com.beldero.ui.activity;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

public final class BooleanToggleSetting implements SharkMineActivity.Cycleable {

    @Override
    public final void next() {
        boolean value = Hawk.get(SharkSecrets.decodeInts(new int[]{31123, 49290, 2901, 23689,
                40305, 52516, 13271, 31591, 45514, 54946, 4334}, 519211669), false);
        // Writes the negation of the value just read, so the first call on an unset key stores
        // true.
        Hawk.put(SharkSecrets.decodeInts(new int[]{31123, 49290, 2901, 23689,
                40305, 52516, 13271, 31591, 45514, 54946, 4334}, 519211669), !value);
    }

    @Override
    public final String value() {
        // True gives the first label; false or unset gives the second.
        return Hawk.get(SharkSecrets.decodeInts(new int[]{31123, 49290, 2901, 23689,
                40305, 52516, 13271, 31591, 45514, 54946, 4334}, 519211669), false) ? SharkSecrets.decodeInts(new int[]{9982}, 519211669) : SharkSecrets.decodeInts(new int[]{10381}, 519211669);
    }
}
