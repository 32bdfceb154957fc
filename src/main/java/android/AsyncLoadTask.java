/*
 * Loads a resource by key on whichever thread runs the task, then hands the result or any
 * exception to the callback on the main thread.
 */
package android;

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
            final ResultPayload result = ResourceLoader.load(key);
            // With a null callback the load still runs and its result is dropped.
            if (callback != null) {
                // The callback must be a ResultHandler; the cast runs only at delivery, so a wrong
                // type fails then.
                Runnable deliverResult = new Runnable() {
                    @Override
                    public void run() {
                        ((ResultHandler) callback).process(result);
                    }
                };
                // Run directly when already on the main thread, otherwise post to it.
                MainThreadExecutor mainThread = ((AppExecutors) AppExecutors.getInstance()).mainThread;
                if (mainThread.isMainThread()) {
                    deliverResult.run();
                } else {
                    mainThread.post(deliverResult);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            if (callback != null) {
                Runnable deliverError = new Runnable() {
                    @Override
                    public void run() {
                        ((ResultHandler) callback).onError(e);
                    }
                };
                // The same main-thread rule as for results applies, so errors reach the callback
                // on the same thread as results.
                MainThreadExecutor mainThread = ((AppExecutors) AppExecutors.getInstance()).mainThread;
                if (mainThread.isMainThread()) {
                    deliverError.run();
                } else {
                    mainThread.post(deliverError);
                }
            }
        }
    }
}
