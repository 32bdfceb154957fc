/*
 * Wraps a decoder-counters callback as a ListenerSet.Event, so that ListenerSet can replay it to
 * each registered listener. The constructor stores the event time, the counters and a type
 * selector. invoke then hands them, with the listener cast to AnalyticsListener, to one of two
 * static DefaultAnalyticsCollector methods.
 */
package android;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DecoderCountersEvent implements ListenerSet.Event {
   public final DecoderCounters counters;
   public final AnalyticsListener.EventTime eventTime;
   public final int type;

   /**
    * The same counters object is passed to every listener that receives this event, so a listener
    * that changes it affects the later ones.
    */
   public DecoderCountersEvent(AnalyticsListener.EventTime eventTime, DecoderCounters counters, int type) {
      this.type = type;
      this.eventTime = eventTime;
      this.counters = counters;
   }

   @Override
   public final void invoke(Object listener) {
      // Type 0 selects gb and every other value selects bm, so a selector outside the expected
      // range still dispatches somewhere.
      switch(this.type) {
      case 0:
         // The listener is cast without a check, so a listener that is not an AnalyticsListener
         // throws ClassCastException here.
         DefaultAnalyticsCollector.gb(this.eventTime, this.counters, (AnalyticsListener)listener);
         break;
      default:
         DefaultAnalyticsCollector.bm(this.eventTime, this.counters, (AnalyticsListener)listener);
      }

   }
}
