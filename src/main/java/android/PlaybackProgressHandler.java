/*
 * Polls playback to keep subtitles in step with it. Each message finds the cue covering the
 * current position, hands it to a SubtitleUpdater on the main thread, and schedules the next
 * message 2184 on the controller's handler.
 */
package android;

import android.os.Handler;
import android.os.Message;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.List;

public final class PlaybackProgressHandler implements Handler.Callback {
    public final SubtitleController manager;

    public PlaybackProgressHandler(SubtitleController subtitleController) {
        this.manager = subtitleController;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // Default poll interval in ms, used while paused, with no player, or between cues.
        long next = 100L;
        try {
            if (manager.player != null) {
                if (manager.player.isPlaying()) {
                    long playbackPositionMs = manager.player.getCurrentPosition();
                    List<PlaybackState> list = manager.subtitleCues;
                    PlaybackState subtitleCue = null;

                    // The binary search assumes cues sorted by time without overlap. Example with
                    // cues 1000 to 2000 and 3000 to 4000: at 3500 the first probe moves lo to 1
                    // and the second matches; at 2500 the search ends with no cue.
                    if (list != null && !list.isEmpty()) {
                        int lo;
                        int mid;
                        PlaybackState subtitleCue2;
                        int high;
                        lo = 0;
                        high = list.size() - 1;
                        while (lo <= high) {
                            mid = (lo + high) / 2;
                            subtitleCue2 = list.get(mid);
                            if (playbackPositionMs < subtitleCue2.startItem.timeMillis) {
                                if (playbackPositionMs <= subtitleCue2.endItem.timeMillis) {
                                    high = mid - 1;
                                    continue;
                                }
                            } else if (playbackPositionMs > subtitleCue2.endItem.timeMillis) {
                                lo = mid + 1;
                                continue;
                            }
                            subtitleCue = subtitleCue2;
                            break;
                        }
                    }
                    //高效查找

                    if (manager.subtitleLoader == null) {
                        manager.subtitleLoader = new SubtitleUpdater(manager.changeListener);
                    }
                    SubtitleUpdater subtitleUpdater = manager.subtitleLoader;
                    // Set even when no cue matches, so a null line is passed on between cues.
                    subtitleUpdater.line = subtitleCue;
                    ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
                    if (executor.isMainThread()) {
                        subtitleUpdater.run();
                    } else {
                        executor.postToMainThread(subtitleUpdater);
                    }

                    // Waits until the matched cue ends, e.g. 4000 - 3500 = 500 ms; otherwise it
                    // polls again after 100 ms.
                    next = subtitleCue != null ? subtitleCue.endItem.timeMillis - playbackPositionMs : 100;
                }
            }
            if (manager.handler != null) {
                manager.handler.sendEmptyMessageDelayed(2184, next);
            }
        } catch (Exception ignored) {}
        return true;
    }
}
