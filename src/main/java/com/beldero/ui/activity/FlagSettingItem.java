/*
 * A settings entry tied to AppConfig2.isAutoPlay(): value() picks one of two decoded labels from
 * that flag.
 */
package com.beldero.ui.activity;

import android.AppConfig2;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

public final class FlagSettingItem implements SharkMineActivity.SettingItem {
    @Override
    public final String value() {
        return AppConfig2.isAutoPlay() ? SharkSecrets.decode(new int[]{27451}, -1454744124)
                : SharkSecrets.decode(new int[]{25928}, -1454744124);
    }

    @Override
    public final void next() {
        // Stores the negation of the current flag through Hawk under a decoded key, so each call
        // flips it.
        Hawk.put(SharkSecrets.decode(new int[]{31672, 49914, 2412, 24318, 40825, 53033, 12783, 31047, 46052, 54408},
                -68669909), !AppConfig2.isAutoPlay());
    }
}
