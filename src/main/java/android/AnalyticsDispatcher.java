/*
 * One small holder object serves as three callback kinds by passing its two stored values to
 * static methods. As a ListenerSet event, invoke(Object) uses type to pick a
 * DefaultAnalyticsCollector method and passes first as the event time, second as the typed
 * payload, and the listener last. The FlagSet form of invoke and create ignore type and always
 * give first and second one fixed role each. The casts in each path decide which constructor
 * arguments are valid for that use.
 */
package android;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class AnalyticsDispatcher implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory {
    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public void invoke(Object obj) {
        // Type 2 and any value above 4 fall to the default branch, which casts second to
        // MediaMetadata, so those types need that payload.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.of((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.ug((AnalyticsListener.EventTime) this.first, (String) this.second, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.hn((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.df((AnalyticsListener.EventTime) this.first, (MediaLoadData) this.second, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.yg((AnalyticsListener.EventTime) this.first, (MediaMetadata) this.second, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Argument order differs from field order: obj becomes first, obj2 becomes second, and i
     * becomes the switch key.
     */
    public AnalyticsDispatcher(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        // Needs first to be the DefaultAnalyticsCollector and second the Player; type plays no
        // part here.
        DefaultAnalyticsCollector.kt((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) obj, flagSet);
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Needs first to be DefaultTrackSelector.Parameters and second a String; these go with the
        // group index, trackGroup and int array to DefaultTrackSelector.mp.
        return DefaultTrackSelector.mp((DefaultTrackSelector.Parameters) this.first, (String) this.second, i, trackGroup, iArr);
    }
}
