/*
 * A result that is not remote already holds its danmaku address; it is handed to the UiUpdater
 * while its request is still current.
 */
package android;

public final class LocalQueryTask implements Runnable {
    public final int requestId;
    public final UiUpdater updater;
    public final String url;

    public LocalQueryTask(int requestId, UiUpdater updater, String url) {
        this.requestId = requestId;
        this.updater = updater;
        this.url = url;
    }

    @Override
    public void run() {
        if (ApiClient.isCurrentRequest(requestId)) {
            updater.onPicked(url);
        }
    }
}
