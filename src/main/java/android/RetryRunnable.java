/*
 * Posted by RetryCallback.onFailure after a delay; when its request is still current it repeats
 * requestDetail with the same arguments and attempt increased by one.
 */
package android;

public final class RetryRunnable implements Runnable {
    public final RetryCallback callback;

    public RetryRunnable(RetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (ApiClient.isCurrentRequest(callback.requestId)) {
            RetryCallback currentCallback = callback;
            ApiClient.requestDetail(currentCallback.url, currentCallback.keyword, currentCallback.extra, currentCallback.listener, currentCallback.attempt + 1, currentCallback.requestId, currentCallback.type);
        }
    }
}
