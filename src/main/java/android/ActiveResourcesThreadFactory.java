/*
 * Creates threads named for active-resources work and wraps each task in PriorityRunnable, so the
 * thread lowers its own priority before it runs the task.
 */
package android;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public final class ActiveResourcesThreadFactory implements ThreadFactory {
    public ActiveResourcesThreadFactory() {
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        return new Thread(new PriorityRunnable(runnable), "glide-active-resources");
    }
}
