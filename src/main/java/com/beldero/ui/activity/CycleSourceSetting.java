/*
 * Advances the source setting to its next entry. When SiteManager has site groups, the group after
 * the one matching the stored value has save() called; otherwise the stored value toggles between
 * two fixed options. value returns the stored string or a fixed default.
 */
package com.beldero.ui.activity;

import android.PreferenceHolder;
import android.SiteManager;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import java.util.List;

public final class CycleSourceSetting implements SharkMineActivity.Cycleable {
    public final SharkMineActivity activity;

    public CycleSourceSetting(SharkMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void next() {
        List<PreferenceHolder> sources = null;
        // Any throwable from SiteManager is swallowed and leads to the two-option fallback.
        try {
            sources = SiteManager.getInstance().siteGroups;
        } catch (Throwable ignored) {
        }
        if (sources != null && !sources.isEmpty()) {
            String current = Hawk.get(SharkSecrets.decodeInts(new int[]{8436, 39344, 21032,
                    1421, 50222, 37976, 27301, 8723, 59555},
                    258233276), SharkSecrets.decodeInts(new int[]{22769, 4153, 10818}, 258233276));
            // Compares the stored value with each group's cachedValue; with no match, index ends
            // at the list size.
            int index = 0;
            while (index < sources.size()) {
                if (current.equals(sources.get(index).cachedValue)) {
                    break;
                }
                index++;
            }
            // Wraps past the last group to the first. With three groups and no match, index is 3
            // and (3 + 1) % 3 = 1, so the second group is chosen, not the first.
            sources.get((index + 1) % sources.size()).save();
            return;
        }

        String[] options = new String[]{SharkSecrets.decodeInts(new int[]{22769, 4153, 10818}, 258233276),
                SharkSecrets.decodeInts(new int[]{45042, 4153, 10818}, 258233276)};
        String current = Hawk.get(SharkSecrets.decodeInts(new int[]{8436, 39344, 21032,
                1421, 50222, 37976, 27301, 8723, 59555},
                258233276), options[0]);
        // The first option, which is also the default when unset, switches to the second; any
        // other stored value switches to the first.
        Hawk.put(SharkSecrets.decodeInts(new int[]{8436, 39344, 21032, 1421, 50222,
                37976, 27301, 8723, 59555}, 258233276), options[0].equals(current) ? options[1] : options[0]);
    }

    @Override
    public final String value() {
        return Hawk.get(SharkSecrets.decodeInts(new int[]{5860, 44960, 25656, 13213, 62014, 41544, 23733, 5123, 57011}, 2064104148), SharkSecrets.decodeInts(new int[]{28385, 9769, 7250}, 2064104148));
    }
}
