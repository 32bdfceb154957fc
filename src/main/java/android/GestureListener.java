/*
 * Touch listener on the player's status text and deer view: while they cover the video, touches
 * on them are consumed so they do not reach the controller underneath.
 */
package android;

import android.view.MotionEvent;
import android.view.View;

public final class GestureListener implements View.OnTouchListener {
    public final PlayerController player;

    public GestureListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return v.getVisibility() == View.VISIBLE;
    }
}
