/*
 * Static bodies for each DownloadManager.Listener callback, each taking the listener as its first
 * argument. Every method returns at once, so a call has no effect. This gives each download event
 * a do-nothing handler.
 */
package android;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

public final class DownloadListenerHelper {
    public static void onDownloadRemoved(DownloadManager.Listener listener, DownloadManager downloadManager, Download download) {
    }

    public static void onDownloadsPausedChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean z) {
    }

    public static void onIdle(DownloadManager.Listener listener, DownloadManager downloadManager) {
    }

    public static void onInitialized(DownloadManager.Listener listener, DownloadManager downloadManager) {
    }

    public static void onPausedStateChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean z) {
    }

    public static void onRequirementsStateChanged(DownloadManager.Listener listener, DownloadManager downloadManager, Requirements requirements, int i) {
    }

    /**
     * The exception may be null, as its annotation allows; like every other argument, it is not
     * examined.
     */
    public static void onDownloadChanged(DownloadManager.Listener listener, DownloadManager downloadManager, Download download, @Nullable Exception exc) {
    }
}
