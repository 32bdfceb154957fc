/*
 * A Runnable whose type selects which of three actions runs on the stored target, so one class can
 * back several posted tasks. Type 1 calls a JSFunction, 3 reports a result to a callback, and any
 * other value requests focus on a TextView.
 */
package android;

import android.widget.TextView;

import com.github.catvod.crawler.js.Global$qx;
import com.whl.quickjs.wrapper.JSFunction;
import com.beldero.shark.SharkSecrets;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The target comes first and the switch key second, the reverse of the field order.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1: {
                JSFunction function = (JSFunction) this.target;
                int findingsCount = Global$qx.qx;
                function.call();
                break;
            }
            case 3: {
                // For type 3 the target must be an ApiParser.EmptyCallback that is also a
                // ResultHandler; it receives an empty string as its result.
                ApiParser.EmptyCallback callback = (ApiParser.EmptyCallback) this.target;
                SharkSecrets.decodeInts(new int[]{25694, 56437, 6937, 37205, 34438, 744}, -1321317018);
                ((ResultHandler) callback).onResult("");
                break;
            }
            // Every type other than 1 and 3 lands here, so the target must then be a TextView.
            default:
                ((TextView) this.target).requestFocus();
                break;
        }
    }
}
