/*
 * Implements ov.du for scale-type options: qx casts the option to Integer and turns it into a
 * String through ff.fw, and du applies a chosen Integer. Applying cancels pendingTask, stores the
 * value in controller.playerConfig, calls updatePlayerConfig, calls mp on controlListener cast to
 * ne, and finally hands the value to setScreenScaleType on the control wrapper.
 */
package com.beldero.player.controller;

import android.ff;
import android.jv;
import android.ne;
import android.ov;

import com.beldero.shark.SharkSecrets;

import org.json.JSONException;

public final class ScaleTypeListener implements ov.du {
    public final VodController controller;
    public final jv pendingTask;

    public ScaleTypeListener(VodController controller, jv pendingTask) {
        this.controller = controller;
        this.pendingTask = pendingTask;
    }
    @Override
    public final String qx(Object obj) {
        // A non-Integer option throws ClassCastException here, as it would in du.
        return ff.fw((Integer) obj);
    }
    @Override
    public final void du(Object obj, int i) {
        Integer num = (Integer) obj;
        // A JSONException from put skips every later step, so the listener and renderer never see
        // a value the config did not take.
        try {
            pendingTask.cancel();
            controller.playerConfig.put(SharkSecrets.r(new int[]{5374, 44457}, -23558735), num);
            controller.updatePlayerConfig();
            ((ne) controller.controlListener).mp();
            controller.controlWrapper.qx.setScreenScaleType(num.intValue());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
