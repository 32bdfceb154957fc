/*
 * Key listener of PromoDialog's popups (the web one cannot be cancelled otherwise): the back key closes it.
 */
package android;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class KeyListener implements DialogInterface.OnKeyListener {
    public final PromoDialog dialog;

    public KeyListener(PromoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
        }
        return true;
    }
}
