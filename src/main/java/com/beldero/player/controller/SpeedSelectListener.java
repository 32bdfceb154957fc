/*
 * Handles a pick from a speed list. It cancels the call, stores the chosen Float under a settings
 * key, saves the settings, refreshes the adapter, and then applies the speed to the controller and
 * player; qx labels each option.
 */
package com.beldero.player.controller;

import android.jv;
import android.ne;
import android.ov;

import com.beldero.shark.SharkSecrets;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpeedSelectListener implements ov.du {
    public final jv call;
    public final VodController controller;

    @Override
    public final void du(Object value, int position) {
        Float speed;
        speed = (Float)value;
        try {
            // This runs before anything else, so it still takes effect if the settings write below
            // throws.
            this.call.cancel();
            JSONObject settings = controller.settings;
            int[] keyData = new int[]{14356, 33104};
            String key = SharkSecrets.decodeInts(keyData, -1608696788);
            settings.put(key, speed);
            controller.saveSettings();
            ((ne)controller.adapter).mp();
            // These run only after put succeeds, so a JSONException leaves the current speed and
            // the player unchanged.
            controller.currentSpeed = speed;
            controller.player.setSpeed(speed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String qx(Object speed) {
        float speedFloat = ((Float)speed).floatValue();
        return VodController.formatSpeed(speedFloat);
    }

    public SpeedSelectListener(VodController $controller, jv call) {
        this.controller = $controller;
        this.call = call;
    }
}
