/*
 * One object type serves both as a ListenerSet event and as a DefaultTrackSelector track-info
 * factory, carrying two untyped payloads and an int selector. As an event, invoke uses kind to
 * pick a static DefaultAnalyticsCollector method and hands it first, second and the listener, each
 * cast to that method's types. As a factory, create ignores kind and always treats the payloads as
 * track-selector parameters and an int array. Payload types are checked only when the casts run,
 * not at construction.
 */
package android;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class AnalyticsEventDispatcher implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory {
    /**
     * Selects the branch in invoke: 0 to 10 each map to a fixed method and payload type, and any
     * other value takes the List branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Arguments come in payload order with the selector last, so new
     * AnalyticsEventDispatcher(eventTime, metadata, 0) routes to the Metadata branch.
     */
    public AnalyticsEventDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Needs first to be DefaultTrackSelector.Parameters and second an int[]; other payloads
        // throw ClassCastException when this runs.
        return DefaultTrackSelector.fw((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, i, trackGroup, iArr);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // In every branch first must be an EventTime and obj an AnalyticsListener; a
                // second of the wrong type throws ClassCastException at dispatch time.
                DefaultAnalyticsCollector.ol((AnalyticsListener.EventTime) this.first, (Metadata) this.second, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.mj((AnalyticsListener.EventTime) this.first, (MediaMetadata) this.second, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.xh((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.ml((AnalyticsListener.EventTime) this.first, (String) this.second, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.ra((AnalyticsListener.EventTime) this.first, (Tracks) this.second, (AnalyticsListener) obj);
                return;
            case 5:
                DefaultAnalyticsCollector.zn((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, (AnalyticsListener) obj);
                return;
            case 6:
                DefaultAnalyticsCollector.tk((AnalyticsListener.EventTime) this.first, (MediaLoadData) this.second, (AnalyticsListener) obj);
                return;
            case 7:
                DefaultAnalyticsCollector.us((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (AnalyticsListener) obj);
                return;
            case 8:
                DefaultAnalyticsCollector.lt((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (AnalyticsListener) obj);
                return;
            case 9:
                DefaultAnalyticsCollector.dg((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, (AnalyticsListener) obj);
                return;
            case 10:
                DefaultAnalyticsCollector.op((AnalyticsListener.EventTime) this.first, (Exception) this.second, (AnalyticsListener) obj);
                return;
            default:
                // Reached for kind 11 and for any negative or larger value, so such values need a
                // List as second.
                DefaultAnalyticsCollector.jc((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) obj);
                return;
        }
    }
}
