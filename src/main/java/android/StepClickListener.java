/*
 * Each click reads and advances one shared AtomicInteger. It writes the derived value to
 * AppConfig2, refreshes the label through the dialog, and posts Event(18, false) on the event bus.
 * Nothing happens once the counter reaches its cap, so the update, label change and event are all
 * skipped.
 */
package android;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

// Steps one player setting up per click, up to a cap, then refreshes its label.
public final class StepClickListener implements View.OnClickListener {
   // Selects which setting this button steps.
   public final int kind;
   public final PlayerSettingsDialog updater;
   public final TextView view;
   /**
    * The shared counter's current value is the step, and it is also the number shown in the label.
    */
   public final AtomicInteger count;

   @Override
   public void onClick(View v) {
      switch (kind) {
      case 0: {
            PlayerSettingsDialog updater = this.updater;
            AtomicInteger count = this.count;
            TextView view = this.view;
            // The counter goes up by 10 and becomes alpha count/100. For example, 90 becomes 100
            // and gives alpha 1.0; at 100 the click does nothing.
            if (count.get() < 100) {
               count.addAndGet(10);
               AppConfig2.setAlpha((float) count.get() / 100.0F);
               updater.setPercentText(view, count.get());
               EventBus.getDefault().post(new Event(18, false));
            }
            break;
         }
      case 1: {
            PlayerSettingsDialog updater = this.updater;
            AtomicInteger count = this.count;
            TextView view = this.view;
            if (count.get() < 20) {
               count.incrementAndGet();
               // Scale is count/10, so steps of one run from the starting value up to 20, which
               // gives 2.0.
               AppConfig2.setScale((float) count.get() / 10.0F);
               updater.setPrimaryText(view, count.get());
               EventBus.getDefault().post(new Event(18, false));
            }
            break;
         }
      default: {
            PlayerSettingsDialog updater = this.updater;
            AtomicInteger count = this.count;
            TextView view = this.view;
            if (count.get() < 15) {
               count.incrementAndGet();
               // This counter is used directly as the danmaku line count, capped at 15.
               AppConfig2.setCount(count.get());
               updater.setSecondaryText(view, count.get());
               EventBus.getDefault().post(new Event(18, false));
            }
         }
      }
   }

   public StepClickListener(PlayerSettingsDialog updater, AtomicInteger count, TextView view, int kind) {
      this.kind = kind;
      this.updater = updater;
      this.count = count;
      this.view = view;
   }
}
