/*
 * Cycles a stored integer setting in Hawk between 0 and 8 and reports one of two fixed labels for
 * it; the key and the labels come from SharkSecrets.
 */
package com.beldero.ui.activity;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

public final class VisibilityToggleSetting implements SharkMineActivity.Cycleable {

    @Override
    public final void next() {
        int value = Hawk.get(SharkSecrets.decodeInts(new int[]{19170, 62389, 14397, 28603, 44580, 65109, 146, 18462, 33445, 58840, 9096, 26960, 57341, 40213}, -1043162294), 8);
        // Any value other than 0, including the default 8 when unset, becomes 0; 0 becomes 8.
        Hawk.put(SharkSecrets.decodeInts(new int[]{19170, 62389, 14397, 28603, 44580, 65109, 146, 18462, 33445, 58840, 9096, 26960, 57341, 40213}, -1043162294), value == 0 ? 8 : 0);
    }

    @Override
    public final String value() {
        // 0 maps to the first label, and every other value maps to the second.
        return Hawk.get(SharkSecrets.decodeInts(new int[]{19170, 62389, 14397, 28603, 44580, 65109, 146, 18462, 33445, 58840, 9096, 26960, 57341, 40213}, -1043162294), 8) == 0 ? SharkSecrets.decodeInts(new int[]{5521}, -1043162294) : SharkSecrets.decodeInts(new int[]{7138}, -1043162294);
    }
}
