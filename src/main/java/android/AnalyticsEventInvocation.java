/*
 * Captures an event time, a playWhenReady flag and an int selector for a ListenerSet event. invoke
 * casts each listener to AnalyticsListener and passes the captured values to one of two
 * DefaultAnalyticsCollector static methods. The constructor's third argument, named playbackState,
 * is stored as eventType. Only 0 selects fu, and every other value selects fw.
 */
package android;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvocation implements ListenerSet.Event {

    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean playWhenReady;

    public AnalyticsEventInvocation(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
        eventType = playbackState;
        this.eventTime = eventTime;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void invoke(Object listener) {
        switch (eventType) {
            case 0:
                DefaultAnalyticsCollector.fu(eventTime, playWhenReady, (AnalyticsListener) listener);
                break;
            default:
                DefaultAnalyticsCollector.fw(eventTime, playWhenReady, (AnalyticsListener) listener);
        }
    }
}
