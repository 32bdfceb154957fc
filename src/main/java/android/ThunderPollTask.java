/*
 * Watches the current Thunder/P2P download on ThunderDownloader's executor: once the task's file
 * has data it is handed to the callback as the address to play; a task that was replaced or
 * stopped ends the watch, and no data within the time limit is reported as a failure.
 */
package android;

import java.io.File;

public final class ThunderPollTask implements Runnable {
    public static final int MAX_POLLS = 60;
    public static final long POLL_INTERVAL_MS = 1000L;

    public final ThunderDownloader.Callback callback;

    public ThunderPollTask(ThunderDownloader.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        long task = ThunderDownloader.taskId;
        String path = ThunderDownloader.savePath;
        for (int i = 0; i < MAX_POLLS; i++) {
            if (task <= 0L || task != ThunderDownloader.taskId) {
                return;
            }
            File file = path == null ? null : new File(path);
            if (file != null && file.isFile() && file.length() > 0L) {
                callback.onSuccess(file.getAbsolutePath());
                return;
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
        callback.onError(ThunderDownloader.fileName == null ? "" : ThunderDownloader.fileName);
    }
}
