/*
 * Tells a click from a long press for keys the controller accepts. The first key-down schedules
 * longPressRunnable after the system long-press timeout, and key-up cancels it. If the runnable
 * fired first, the view got a long click and key-up does nothing more; otherwise key-up performs a
 * normal click. Keys the controller rejects return false, so other handlers see them.
 */
package android;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.beldero.player.controller.VodController;

/**
 * 实现按键长按监听
 *
 */
public final class LongPressKeyListener implements View.OnKeyListener {

    public boolean longPressed;
    public boolean keyDown;
    public final VodController controller;
    public final View view;
    public final Runnable longPressRunnable;

    public LongPressKeyListener(VodController controller, View v) {
        this.controller = controller;
        this.view = v;
        this.longPressRunnable = new Runnable() {
            @Override
            public void run() {
                // Fires only while the view is focused and shown; otherwise longPressed stays
                // false and key-up still clicks if the view is shown.
                if (view.hasFocus() && view.isShown()) {
                    longPressed = true;
                    view.performLongClick();
                }
            }
        };
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (!controller.isConfirmKey(keyCode)) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!view.isShown()) {
                return false;
            }
            // Auto-repeat events only consume the key, so holding it does not restart the timer.
            if (event.getRepeatCount() == 0) {
                keyDown = true;
                longPressed = false;
                view.removeCallbacks(longPressRunnable);
                view.postDelayed(longPressRunnable,
                        ViewConfiguration.getLongPressTimeout());
            }
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            view.removeCallbacks(longPressRunnable);

            boolean shouldClick = keyDown && !longPressed && view.isShown();
            keyDown = false;
            if (shouldClick) {
                view.performClick();
            }
            return true;
        }
        // Other actions are consumed as well.
        return true;
    }

}
