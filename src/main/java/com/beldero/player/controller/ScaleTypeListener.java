/*
 * Implements TextListAdapter.TextProvider for scale-type options: getText casts the option to Integer and turns it into a
 * String through PlayerSelector.labelFor, and onItemSelected applies a chosen Integer. Applying cancels pendingTask, stores the
 * value in controller.playerConfig, calls updatePlayerConfig, calls refreshOverlay on the listener,
 * and finally hands the value to setScreenScaleType on the player.
 */
package com.beldero.player.controller;

import android.OptionListDialog;
import android.PlayerSelector;
import android.TextListAdapter;

import com.beldero.shark.SharkSecrets;

import org.json.JSONException;

public final class ScaleTypeListener implements TextListAdapter.TextProvider {
    public final VodController controller;
    public final OptionListDialog pendingTask;

    public ScaleTypeListener(VodController controller, OptionListDialog pendingTask) {
        this.controller = controller;
        this.pendingTask = pendingTask;
    }
    @Override
    public final String getText(Object obj) {
        // A non-Integer option throws ClassCastException here.
        return PlayerSelector.labelFor((Integer) obj);
    }
    @Override
    public final void onItemSelected(Object obj, int i) {
        Integer num = (Integer) obj;
        // A JSONException from put skips every later step, so the listener and renderer never see
        // a value the config did not take.
        try {
            pendingTask.cancel();
            controller.playerConfig.put(SharkSecrets.r(new int[]{5374, 44457}, -23558735), num);
            controller.updatePlayerConfig();
            controller.listener.refreshOverlay();
            controller.player.setScreenScaleType(num.intValue());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
