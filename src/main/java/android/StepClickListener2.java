/*
 * Click handler that lowers one setting on a shared AtomicInteger, with the setting chosen by
 * mode. Mode 0 steps by 10 and stores counter/100 through setAlpha. Mode 1 steps by 1 and
 * stores counter/10 through setScale. Any other mode steps by 1 and stores the raw count
 * through setCount. Each change refreshes the label through the dialog and posts Event(18,
 * false) on the default EventBus, while a click at the floor changes and posts nothing.
 */
package android;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public final class StepClickListener2 implements View.OnClickListener {
    public final int mode;
    public final PlayerSettingsDialog display;
    public final AtomicInteger counter;
    public final TextView label;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlayerSettingsDialog display = this.display;
                AtomicInteger counter = this.counter;
                TextView label = this.label;
                // This throws NullPointerException before the counter is read if the dialog is
                // null.
                Objects.requireNonNull(display);
                // Only values above 10 step down. For example, 100 becomes 90 and alpha 0.9f, but
                // 15 drops to 5, and further clicks then do nothing.
                if (counter.get() > 10) {
                    counter.addAndGet(-10);
                    AppConfig2.setAlpha(((float) counter.get()) / 100.0f);
                    display.setPercentText(label, counter.get());
                    EventBus.getDefault().post(new Event(18, false));
                    return;
                }
                return;
            case 1:
                PlayerSettingsDialog display2 = this.display;
                AtomicInteger counter2 = this.counter;
                TextView label2 = this.label;
                Objects.requireNonNull(display2);
                // The floor is 6: at 7 a click gives 6 and scale 0.6f, and at 6 the click is
                // ignored.
                if (counter2.get() > 6) {
                    counter2.decrementAndGet();
                    AppConfig2.setScale(((float) counter2.get()) / 10.0f);
                    display2.setPrimaryText(label2, counter2.get());
                    EventBus.getDefault().post(new Event(18, false));
                    return;
                }
                return;
            default:
                PlayerSettingsDialog display3 = this.display;
                AtomicInteger counter3 = this.counter;
                TextView label3 = this.label;
                Objects.requireNonNull(display3);
                // The floor is 1, so this listener never takes the line count to zero.
                if (counter3.get() > 1) {
                    counter3.decrementAndGet();
                    AppConfig2.setCount(counter3.get());
                    display3.setSecondaryText(label3, counter3.get());
                    EventBus.getDefault().post(new Event(18, false));
                    return;
                }
                return;
        }
    }

    public StepClickListener2(PlayerSettingsDialog playerSettingsDialog, AtomicInteger atomicInteger, TextView textView, int i) {
        this.mode = i;
        this.display = playerSettingsDialog;
        this.counter = atomicInteger;
        this.label = textView;
    }
}
