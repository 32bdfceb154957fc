/*
 * Lets a SubscriptionDispatcher task run on any executor as a Runnable.
 */
package android;

import java.util.Objects;

/**
 * Prepares the task's call and enqueues it; a failure while preparing goes to the task's
 * callback instead.
 */
public final class SafeRunnable implements Runnable {
    public final SubscriptionDispatcher task;

    public SafeRunnable(SubscriptionDispatcher task) {
        this.task = task;
    }

    @Override public final void run() {
        // Checked first because a failure while preparing must be reported through this callback.
        Objects.requireNonNull(task.callback);

        CachedResponse cachedResponse;

        try {
            task.prepareCall();
        } catch (Throwable e) {
            cachedResponse = CachedResponse.error(task.call, null, e);

            task.callback.removeListener(cachedResponse);
            // Returning here means a task whose preparation threw is never enqueued.
            return;
        }

        task.enqueue();
    }
}
