/*
 * Supplies two shared Executor instances: one posts tasks to the main thread (Glide's Util.postOnUiThread), and one runs them
 * inline on the calling thread.
 */
package android;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import com.bumptech.glide.util.Util;

public final class Executors2 {

    /**
     * Executor that hands each task to {@link Util#postOnUiThread(Runnable)}.
     */
    public static final Executor BACKGROUND =
            new Executor() {
                @Override
                public void execute(@NonNull final Runnable runnable) {
                    Util.postOnUiThread(runnable);
                }
            };

    /**
     * Executor that runs each task immediately on the calling thread.
     */
    public static final Executor DIRECT =
            new Executor() {
                @Override
                public void execute(@NonNull Runnable command) {
                    // Runs synchronously, so the caller of execute waits for the task and receives
                    // any exception it throws.
                    command.run();
                }
            };
}
