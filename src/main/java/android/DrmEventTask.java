/*
 * Wraps one listener notification from a DRM session event dispatcher as a Runnable, so it can be
 * posted elsewhere and run later. The constructor captures the dispatcher, the listener and a kind
 * code, and run() passes the dispatcher and listener to the static method that the kind selects.
 */
package android;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

/**
 * Runs one of the dispatcher's listener callbacks; {@code kind} selects which one.
 */
public final class DrmEventTask implements Runnable {
    public final DrmSessionEventListener.EventDispatcher dispatcher;
    public final int kind;
    public final DrmSessionEventListener listener;

    public DrmEventTask(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Kind 0 goes to du, and every other value, negative ones included, goes to mp.
        switch (kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher.du(dispatcher, listener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.mp(dispatcher, listener);
                return;
        }
    }
}
