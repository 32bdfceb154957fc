/*
 * Carries one analytics event time with an int and a boolean and delivers them to each listener
 * through one of two DefaultAnalyticsCollector helpers. The constructor used picks the helper: the
 * int-first constructor sets kind 0, the boolean-first one sets kind 1, and invoke passes the
 * values in the matching order.
 */
package android;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final int kind;
    public final boolean boolValue;
    public final int intValue;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.intValue = i;
        this.boolValue = z;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        if (i != 0) {
            // The cast requires every listener in the set to be an AnalyticsListener.
            DefaultAnalyticsCollector.hr(this.eventTime, this.boolValue, this.intValue, (AnalyticsListener) obj);
        } else {
            DefaultAnalyticsCollector.qt(this.eventTime, this.intValue, this.boolValue, (AnalyticsListener) obj);
        }
    }

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, boolean z, int i) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.boolValue = z;
        this.intValue = i;
    }
}
