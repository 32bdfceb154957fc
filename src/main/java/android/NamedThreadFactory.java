/*
 * Creates threads that run the runnable under the stored name, as ExoPlayer's Util executors do;
 * every mode does the same.
 */
package android;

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
                return new Thread(runnable, this.threadName);
            default:
                return new Thread(runnable, this.threadName);
        }
    }
}
