/*
 * Static adapters between the two LoadControl call shapes, one with a timeline and media period id
 * and one without.
 */
package android;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

public final class LoadControlCompat {
    @Deprecated()
    public static boolean shouldStartPlaybackDeprecated(LoadControl loadControl, long j, float f, boolean z, long j2) {
        // Fills in Timeline.EMPTY and LoadControl.EMPTY_MEDIA_PERIOD_ID so callers without a
        // timeline can reach the longer overload; the other four values pass through in order.
        return loadControl.shouldStartPlayback(Timeline.EMPTY, LoadControl.EMPTY_MEDIA_PERIOD_ID, j, f, z, j2);
    }

    @Deprecated()
    public static void onTracksSelectedDeprecated(LoadControl loadControl, Renderer[] rendererArr, TrackGroupArray trackGroupArray, ExoTrackSelection[] exoTrackSelectionArr) {
        loadControl.onTracksSelected(Timeline.EMPTY, LoadControl.EMPTY_MEDIA_PERIOD_ID, rendererArr, trackGroupArray, exoTrackSelectionArr);
    }

    public static void onTracksSelectedWithTimeline(LoadControl loadControl, Timeline timeline, MediaPeriodId mediaPeriodId, Renderer[] rendererArr, TrackGroupArray trackGroupArray, ExoTrackSelection[] exoTrackSelectionArr) {
        // Goes the other way: only the renderers, track groups and selections are forwarded, to
        // the three-argument onTracksSelected.
        loadControl.onTracksSelected(rendererArr, trackGroupArray, exoTrackSelectionArr);
    }

    public static boolean shouldStartPlaybackWithTimeline(LoadControl loadControl, Timeline timeline, MediaPeriodId mediaPeriodId, long j, float f, boolean z, long j2) {
        // Calls the four-value shouldStartPlayback, so the timeline and period id play no part in
        // the answer.
        return loadControl.shouldStartPlayback(j, f, z, j2);
    }
}
