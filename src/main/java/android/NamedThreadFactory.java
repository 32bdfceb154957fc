/*
 * Creates threads by passing the stored name and the runnable to Util.ir when mode is 0, and to
 * Util.du for any other mode.
 */
package android;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final int mode;

    public NamedThreadFactory(String str, int i) {
        this.mode = i;
        this.threadName = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                return Util.ir(this.threadName, runnable);
            default:
                return Util.du(this.threadName, runnable);
        }
    }
}
