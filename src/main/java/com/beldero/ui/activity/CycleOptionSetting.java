/*
 * Steps a stored mode number through the fixed order 2, 1, 10, 11, 12, 13, 14, skipping any mode
 * above 2 that PlayerSelector.enabledMap does not mark true. value shows the current mode's label from
 * PlayerSelector.labelOf with one substring removed.
 */
package com.beldero.ui.activity;

import android.PlayerSelector;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import java.util.HashMap;

public final class CycleOptionSetting implements SharkMineActivity.Cycleable {
    public final SharkMineActivity activity;

    public CycleOptionSetting(SharkMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void next() {
        int[] order = new int[]{2, 1, 10, 11, 12, 13, 14};
        int mode = Hawk.get(SharkSecrets.decodeInts(new int[]{8429, 39350, 21026, 1451, 50194,
                37955, 27320, 8710, 59557}, 258233276), 2);
        int index = 0;
        // A stored mode missing from the order leaves index at 7, so the first candidate is
        // order[1], mode 1.
        while (index < 7) {
            if (order[index] == mode) {
                break;
            }
            index++;
        }
        // Advance to the next mode; modes other than 1 and 2 are only taken when enabled.
        for (int offset = 1; offset <= 7; offset++) {
            int next = order[(index + offset) % 7];
            // Modes 1 and 2 are always accepted, so the loop always stores something: from 1 with
            // all others disabled, it walks past 10 to 14 and lands on 2.
            if (next != 1 && next != 2) {
                HashMap<Integer, Boolean> enabled = PlayerSelector.enabledMap();
                // A missing key counts as disabled, as does a key mapped to false or null.
                if (!Boolean.TRUE.equals(enabled.containsKey(next) ? enabled.get(next) : Boolean.FALSE)) {
                    continue;
                }
            }
            Hawk.put(SharkSecrets.decodeInts(new int[]{8429, 39350, 21026, 1451, 50194,
                    37955, 27320, 8710, 59557}, 258233276), next);
            break;
        }
    }

    @Override
    public final String value() {
        // An unset mode reads as 2.
        return PlayerSelector.labelOf(Hawk.get(SharkSecrets.decodeInts(new int[]{21273, 59970, 8662, 30303, 47078, 59319, 6476, 20978, 39761}, -2004015272), 2)).replace(SharkSecrets.decodeInts(new int[]{14276, 36624, 30687}, -2004015272), "");
    }
}
