/*
 * Wraps a callback that carries a count and two long time values as a ListenerSet.Event, so that
 * ListenerSet can deliver it to each listener. invoke passes the stored event time, count, start
 * and end values, together with the cast listener, to one of two static DefaultAnalyticsCollector
 * methods.
 */
package android;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackStatsEvent implements ListenerSet.Event {
   public final int count;
   public final long endTime;
   public final AnalyticsListener.EventTime eventTime;
   public final long startTime;
   public final int type;

   /**
    * The values are stored exactly as given; no check is made that startTime comes before endTime
    * or that count is non-negative.
    */
   public PlaybackStatsEvent(AnalyticsListener.EventTime eventTime, int count, long startTime, long endTime, int type) {
      this.type = type;
      this.eventTime = eventTime;
      this.count = count;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final void invoke(Object listener) {
      // Type 0 selects yv and any other value selects ft. Both receive the arguments in the same
      // order, and the listener cast fails with ClassCastException for a listener of another type.
      switch(this.type) {
      case 0:
         DefaultAnalyticsCollector.yv(this.eventTime, this.count, this.startTime, this.endTime, (AnalyticsListener)listener);
         break;
      default:
         DefaultAnalyticsCollector.ft(this.eventTime, this.count, this.startTime, this.endTime, (AnalyticsListener)listener);
      }

   }
}
