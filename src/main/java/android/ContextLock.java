/*
 * Pairs a Context with a private lock object that callers can synchronise on.
 */
package android;

import android.content.Context;

public final class ContextLock extends ContextBase {
    public final Context context;
    public final Object lock = new Object();

    public ContextLock(Context context) {
        this.context = context;
    }
}
