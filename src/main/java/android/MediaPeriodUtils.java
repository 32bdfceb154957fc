/*
 * Always returns an immutable empty list and ignores both the media period and the track
 * selections.
 */
package android;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class MediaPeriodUtils {

    public static List emptyTrackList(MediaPeriod mediaPeriod, List trackSelections) {
        return Collections.emptyList();
    }
}
