/*
 * Handles a pick from a quality list. The chosen quality is looked up by position, and only if it
 * differs from currentValue is it stored in settings and saved; the adapter is then reset and
 * playback replayed. getText labels each option through PlayerSelector.labelOf, using the passed value as an index into
 * options.
 */
package com.beldero.player.controller;

import android.ControllerListener;
import android.OptionListDialog;
import android.PlayerSelector;
import android.TextListAdapter;

import com.beldero.shark.SharkSecrets;

import org.json.JSONObject;

import java.util.ArrayList;

public final class QualitySelectListener implements TextListAdapter.TextProvider {
    public final OptionListDialog call;
    public final ArrayList options;
    public final int currentValue;
    public final VodController controller;

    @Override
    public final void onItemSelected(Object value, int position) {
        Integer selected = (Integer)value;

        try {
            this.call.cancel();
            // The quality is read from options by position, not from value; for example, position
            // 1 of [360, 720] gives 720.
            int newQuality = (Integer)options.get(position);
            // Picking the quality already in use only cancels the call, with no save or replay.
            if (newQuality != currentValue) {
                controller.playerConfig.put(SharkSecrets.decodeInts(new int[] {20466, 63145}, 817950319), newQuality);
                controller.updatePlayerConfig();
                controller.listener.refreshOverlay();
                controller.listener.setKeepPosition(false);
                ((ControllerListener)(controller.listener)).player.freshAttempt = false;
                controller.replay();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getText(Object quality) {
        return PlayerSelector.labelOf((Integer)options.get(((Integer)quality)));
    }

    public QualitySelectListener(VodController controller, OptionListDialog call, ArrayList options, int currentValue) {
        this.call = call;
        this.options = options;
        this.currentValue = currentValue;
        this.controller = controller;
    }
}
