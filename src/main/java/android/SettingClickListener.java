/*
 * Handles a click on one choice in a list of indexed options. Clicking the choice that matches
 * ThemeUtils.loadThemeIndex does nothing. Any other index is clamped by ThemeUtils.clampIndex and
 * stored with Hawk under a key built by SharkSecrets.decodeInts, and then the mine screen is
 * reopened through SharkMineActivity.openMineWithHome.
 */
package android;

import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;
import com.beldero.ui.activity.SharkMineActivity;

public final class SettingClickListener implements android.view.View.OnClickListener {

    public final int index;

    public final com.beldero.ui.activity.SharkMineActivity activity;

    public SettingClickListener(com.beldero.ui.activity.SharkMineActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // This early return skips both the write and the screen reload when the choice has not
        // changed.
        if (index == ThemeUtils.loadThemeIndex()) {
            return;
        }
        Hawk.put(SharkSecrets.decodeInts(new int[]{15707, 33795, 20353, 6149, 55695, 35310, 30504, 16291, 62745, 37501, 21549, 7924}, 1876171412), ThemeUtils.clampIndex(index));
        SharkMineActivity.openMineWithHome(activity);
    }
}
