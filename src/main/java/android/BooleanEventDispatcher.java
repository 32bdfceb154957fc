/*
 * A ListenerSet event that carries an event time and a boolean. When invoked, it passes both, with
 * the listener, to one of two DefaultAnalyticsCollector static methods chosen by kind.
 */
package android;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BooleanEventDispatcher implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean value;

    public BooleanEventDispatcher(AnalyticsListener.EventTime eventTime, boolean z, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.value = z;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Only 0 selects ac; every other kind, negative values included, goes to uw.
            case 0:
                DefaultAnalyticsCollector.ac(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.uw(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
        }
    }
}
