/*
 * Holds a player, a subtitle path, listeners, a handler and the current subtitle cues. Callers
 * register the change and prepared listeners through the SubtitleHost setters. clearSubtitles
 * drops the cues and loader and cancels the handler's pending message 2184. applyTimeOffset shifts
 * the loaded cues in place.
 */
package android;

import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.List;

import xyz.doikki.videoplayer.player.AbstractPlayer;

public final class SubtitleController implements SubtitleHost {

    public static final int DEFAULT_OFFSET = 0;

    public AbstractPlayer player;
    public String subtitlePath;
    public SubtitleHost.SubtitleCallback changeListener;
    public SubtitleHost.PreparedCallback preparedListener;
    public Handler handler;

    // Cues of the current subtitle, reset in clearSubtitles().
    @Nullable
    public List<PlaybackState> subtitleCues;
    /**
     * Set to null together with the cues in clearSubtitles.
     */
    public SubtitleUpdater subtitleLoader;
    public boolean isPrepared = false;

    @Override
    public void setOnSubtitleChangeListener(SubtitleHost.SubtitleCallback listener) {
        this.changeListener = listener;
    }

    @Override
    public void setOnSubtitlePreparedListener(SubtitleHost.PreparedCallback listener) {
        this.preparedListener = listener;
    }

    public final void clearSubtitles() {
        if (handler != null) {
            // The handler can be null, so the cancel is skipped before one is assigned. The cues
            // and loader are reset either way.
            handler.removeMessages(2184);
        }
        subtitleCues = null;
        subtitleLoader = null;
    }

    // Shifts every cue by the offset, clamping times at zero.
    public final void applyTimeOffset(Integer offsetMs) {
        // Comparing with 0 unboxes the Integer, so a null offset throws NullPointerException. An
        // offset of 0 or an empty or missing cue list leaves everything unchanged.
        if (offsetMs == 0) return;
        if (subtitleCues == null || subtitleCues.size() == 0) return;
        List<PlaybackState> dataArrayList = subtitleCues;
        // The field stays null while the shift runs, and the same list is put back at the end.
        subtitleCues = null;

        for (int i = 0; i < dataArrayList.size(); i++) {
            PlaybackState item = dataArrayList.get(i);
            SubtitleTime startItem = item.startItem;
            SubtitleTime endItem = item.endItem;
            // The SubtitleTime objects are changed in place. For example, offset -1500 on a cue
            // from 1000 to 4000 gives a start of -500, clamped to 0, and an end of 2500.
            startItem.timeMillis += offsetMs;
            endItem.timeMillis += offsetMs;
            if (startItem.timeMillis <= 0) {
                startItem.timeMillis = 0;
            }
            if (endItem.timeMillis <= 0) {
                endItem.timeMillis = 0;
            }
            item.startItem = startItem;
            item.endItem = endItem;
        }
        subtitleCues = dataArrayList;
    }

}
