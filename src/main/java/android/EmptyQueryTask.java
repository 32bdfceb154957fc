/*
 * Shows a message through the UiUpdater while its request is still current.
 */
package android;

public final class EmptyQueryTask implements Runnable {
    public final int requestId;
    public final UiUpdater updater;
    public final String message;

    public EmptyQueryTask(int requestId, UiUpdater updater, String message) {
        this.requestId = requestId;
        this.updater = updater;
        this.message = message;
    }

    @Override
    public void run() {
        if (ApiClient.isCurrentRequest(requestId)) {
            updater.showMessage(message);
        }
    }
}
