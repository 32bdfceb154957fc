/*
 * Starts a BaseRequest task (NetworkCacheCallback, PostingDelegate): prepareCall runs first, and
 * the task is enqueued only if that succeeds.
 */
package android;

import java.util.Objects;

public final class TaskRunnable implements Runnable {

    public final BaseRequest task;

    public TaskRunnable(BaseRequest task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Fails fast with NullPointerException when no callback is set, before any preparation
        // work.
        Objects.requireNonNull(task.callback);
        CachedResponse failedResponse;
        try {
            task.prepareCall();
        } catch (Throwable e) {
            failedResponse = CachedResponse.error(task.call, null, e);
            task.callback.removeListener(failedResponse);
            return;
        }
        task.enqueue();
    }
}
