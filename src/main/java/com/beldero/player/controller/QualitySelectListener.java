/*
 * Handles a pick from a quality list. The chosen quality is looked up by position, and only if it
 * differs from currentValue is it stored in settings and saved; the adapter is then reset and
 * playback replayed. qx labels each option through ff.qx, using the passed value as an index into
 * options.
 */
package com.beldero.player.controller;

import android.ff;
import android.jv;
import android.ne;
import android.ov;

import com.beldero.shark.SharkSecrets;

import org.json.JSONObject;

import java.util.ArrayList;

public final class QualitySelectListener implements ov.du {
    public final jv call;
    public final ArrayList options;
    public final int currentValue;
    public final VodController controller;

    @Override
    public final void du(Object value, int position) {
        Integer selected = (Integer)value;

        try {
            this.call.cancel();
            // The quality is read from options by position, not from value; for example, position
            // 1 of [360, 720] gives 720.
            int newQuality = (Integer)options.get(position);
            // Picking the quality already in use only cancels the call, with no save or replay.
            if (newQuality != currentValue) {
                JSONObject qualityObject = controller.settings;
                qualityObject.put(SharkSecrets.decodeInts(new int[] {20466, 63145}, 817950319), newQuality);
                controller.saveSettings();
                ((ne)(controller.adapter)).mp();
                ((ne)(controller.adapter)).du(false);
                ((ne)(controller.adapter)).qx.se_2 = false;
                controller.replay();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String qx(Object quality) {
        return ff.qx((Integer)options.get(((Integer)quality)));
    }

    public QualitySelectListener(VodController controller, jv call, ArrayList options, int currentValue) {
        this.call = call;
        this.options = options;
        this.currentValue = currentValue;
        this.controller = controller;
    }
}
