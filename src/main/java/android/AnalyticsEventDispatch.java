/*
 * A ListenerSet event that holds an event time and a playback error. When invoked with a listener,
 * it passes all three to one of two DefaultAnalyticsCollector helpers, chosen by kind.
 */
package android;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;
    public final int kind;

    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, PlaybackException error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    /**
     * kind 0 goes to ep; every other value, not only 1, goes to kj. The argument must be an
     * AnalyticsListener or the cast throws.
     */
    public final void invoke(Object obj) {
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.ep(this.eventTime, this.error, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.kj(this.eventTime, this.error, (AnalyticsListener) obj);
                return;
        }
    }
}
