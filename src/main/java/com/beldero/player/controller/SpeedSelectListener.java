/*
 * Handles a pick from a speed list. It cancels the call, stores the chosen Float under a settings
 * key, saves the settings, refreshes the adapter, and then applies the speed to the controller and
 * player; getText labels each option.
 */
package com.beldero.player.controller;

import android.OptionListDialog;
import android.TextListAdapter;

import com.beldero.shark.SharkSecrets;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpeedSelectListener implements TextListAdapter.TextProvider {
    public final OptionListDialog call;
    public final VodController controller;

    @Override
    public final void onItemSelected(Object value, int position) {
        Float speed;
        speed = (Float)value;
        try {
            // This runs before anything else, so it still takes effect if the settings write below
            // throws.
            this.call.cancel();
            int[] keyData = new int[]{14356, 33104};
            String key = SharkSecrets.decodeInts(keyData, -1608696788);
            controller.playerConfig.put(key, speed);
            controller.updatePlayerConfig();
            controller.listener.refreshOverlay();
            // These run only after put succeeds, so a JSONException leaves the current speed and
            // the player unchanged.
            controller.currentSpeed = speed;
            controller.player.setSpeed(speed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getText(Object speed) {
        float speedFloat = ((Float)speed).floatValue();
        return VodController.formatSpeed(speedFloat);
    }

    public SpeedSelectListener(VodController $controller, OptionListDialog call) {
        this.controller = $controller;
        this.call = call;
    }
}
