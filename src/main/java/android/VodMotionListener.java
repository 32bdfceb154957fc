/*
 * Turns a generic scroll event into one step on a VodController. When the controller accepts
 * scrolling, the sign of the scroll axis picks +1 or -1. The step is wrapped in begin, apply and
 * end calls, in that order. Other events, or a scroll with no movement on either axis, are
 * reported as not handled.
 */
package android;

import android.view.MotionEvent;
import android.view.View;

import com.beldero.player.controller.VodController;

public final class VodMotionListener implements View.OnGenericMotionListener {
    public final VodController controller;

    public VodMotionListener(VodController vodController) {
        this.controller = vodController;
    }

    @Override // android.view.View.OnGenericMotionListener
    public final boolean onGenericMotion(View view, MotionEvent event) {
        // 8 = ACTION_SCROLL; 9 / 10 = vertical / horizontal scroll axis
        if (event.getAction() == MotionEvent.ACTION_SCROLL && this.controller.canHandleScroll()) {
            float AxisValue = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            // Falls back to the horizontal axis only when the vertical axis shows no movement.
            if (AxisValue == 0.0f) {
                AxisValue = event.getAxisValue(MotionEvent.AXIS_HSCROLL);
            }
            if (AxisValue == 0.0f) {
                return false;
            }
            VodController.beginScroll(this.controller);
            // Only the direction is passed on, so axis values of 2.5 and 0.1 both give a step of
            // 1.
            VodController.applyScroll(this.controller, AxisValue > 0.0f ? 1 : -1);
            VodController.endScroll(this.controller);
            return true;
        }
        return false;
    }
}
