/*
 * Links a SeekBar to a VodController: a touch drag starts and stops the controller's seeking, and
 * progress changes made by the user update the position label.
 */
package android;

import android.widget.SeekBar;

import com.beldero.player.controller.VodController;

public final class VodSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VodController controller;

    public VodSeekListener(VodController vodController) {
        this.controller = vodController;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only changes made by the user update the label; progress set from code leaves it as it
        // is.
        if (z) {
            VodController vodController = this.controller;
            // The controller maps progress to a position, which is formatted for display.
            vodController.positionText.setText(VodController.formatTime(vodController.toPosition(i)));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        VodController.startSeeking(this.controller);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        VodController.stopSeeking(this.controller);
    }
}
