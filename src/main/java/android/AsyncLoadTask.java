/*
 * Loads a resource by key on whichever thread runs the task, then hands the result or any
 * exception to the callback on the main thread.
 */
package android;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class AsyncLoadTask implements Runnable {

    public final String key;
    public final ResourceLoader.LoadCallback callback;

    public AsyncLoadTask(String key, ResourceLoader.LoadCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // An exception from the load, or from delivering the result directly on the main
            // thread, lands in the catch below and is reported through onError.
            final SubtitleRequest result = ResourceLoader.load(key);
            // With a null callback the load still runs and its result is dropped.
            if (callback != null) {
                Runnable deliverResult = new Runnable() {
                    @Override
                    public void run() {
                        ((ResourceLoader.LoadCallback) callback).process(result);
                    }
                };
                // Run directly when already on the main thread, otherwise post to it.
                ArchTaskExecutor mainThread = ArchTaskExecutor.getInstance();
                if (mainThread.isMainThread()) {
                    deliverResult.run();
                } else {
                    mainThread.postToMainThread(deliverResult);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            if (callback != null) {
                Runnable deliverError = new Runnable() {
                    @Override
                    public void run() {
                        ((ResourceLoader.LoadCallback) callback).onError(e);
                    }
                };
                // The same main-thread rule as for results applies, so errors reach the callback
                // on the same thread as results.
                ArchTaskExecutor mainThread = ArchTaskExecutor.getInstance();
                if (mainThread.isMainThread()) {
                    deliverError.run();
                } else {
                    mainThread.postToMainThread(deliverError);
                }
            }
        }
    }
}
