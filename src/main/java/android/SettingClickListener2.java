/*
 * Click handler for one setting choice. It stores the clamped index in Hawk under a key decoded by
 * SharkSecrets, then reopens the mine screen through SharkMineActivity.openMineWithHome.
 */
package android;

import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;
import com.beldero.ui.activity.SharkMineActivity;

public final class SettingClickListener2 implements View.OnClickListener {
    public final SharkMineActivity activity;
    public final int settingValue;

    public SettingClickListener2(SharkMineActivity act, int val2) {
        activity = act;
        settingValue = val2;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the choice that ThemeUtils.loadStepIndex() already reports writes nothing and
        // does not reopen the screen.
        if (settingValue != ThemeUtils.loadStepIndex()) {
            Hawk.put(SharkSecrets.decodeInts(new int[]{15707, 33795, 20353, 6149, 55695, 35310, 30504, 16291, 62745,
                    37475, 21548, 7907, 43092}, 1876171412), ThemeUtils.clampIndex(settingValue));
            SharkMineActivity.openMineWithHome(activity);
        }
    }
}
