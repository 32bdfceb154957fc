/*
 * Base of the app's dialogs: a plain Dialog with the given theme that its subclasses fill with
 * setContentView.
 */
package android;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
