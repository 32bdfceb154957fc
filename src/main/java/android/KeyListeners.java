/*
 * Shared key listener that turns the release of a confirm key into a click on the view. Every
 * other event is left unhandled.
 */
package android;

import android.view.KeyEvent;
import android.view.View;

public final class KeyListeners implements View.OnKeyListener {
    public static final KeyListeners instance = new KeyListeners();

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only action 1 (KeyEvent.ACTION_UP) is handled, so a press fires once, on release.
        if (keyEvent.getAction() != 1) {
            return false;
        }
        // Accepts DPAD_CENTER, ENTER, BUTTON_A and NUMPAD_ENTER.
        if (keyCode != 23 && keyCode != 66 && keyCode != 96) {
            if (keyCode != 160) {
                return false;
            }
        }
        view.performClick();
        return true;
    }
}
