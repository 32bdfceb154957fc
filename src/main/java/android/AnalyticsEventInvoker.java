/*
 * Adapts one analytics callback to ListenerSet.Event, so a ListenerSet can invoke it on each
 * registered listener with the captured EventTime. The eventType value chooses which static
 * DefaultAnalyticsCollector method receives the time and the listener.
 */
package android;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        // 0 goes to mt, 1 goes to or, and any other value goes to qx; the listener is cast to
        // AnalyticsListener, which throws ClassCastException for any other type.
        switch (eventType) {
            case 0:
                DefaultAnalyticsCollector.mt(eventTime, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.or(eventTime, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.qx(eventTime, (AnalyticsListener) listener);
                return;
        }
    }
}
