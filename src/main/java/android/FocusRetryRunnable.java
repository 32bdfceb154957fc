/*
 * Moves focus to the dialog's selected grid item once its view exists. If the layout manager has
 * no view at selectedIndex yet, it scrolls to bring the item near the top and posts a new instance
 * 50 ms later with attempt raised by one. Once attempt reaches 3 it stops without focusing
 * anything.
 */
package android;

import android.view.View;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import java.util.Objects;

public final class FocusRetryRunnable implements Runnable {
    public final int attempt;
    public final V7GridLayoutManager layoutManager;
    public final TvRecyclerView recyclerView;
    public final EpisodePickerDialog item;

    public FocusRetryRunnable(EpisodePickerDialog dialog, V7GridLayoutManager v7GridLayoutManager, int i, TvRecyclerView tvRecyclerView) {
        this.item = dialog;
        this.layoutManager = v7GridLayoutManager;
        this.attempt = i;
        this.recyclerView = tvRecyclerView;
    }

    @Override
    public final void run() {
        // selectedIndex is read on every run, so a change between retries is picked up.
        View findViewByPosition = this.layoutManager.findViewByPosition(this.item.selectedIndex);
        if (findViewByPosition != null) {
            findViewByPosition.requestFocus();
        } else if (this.attempt < 3) {
            // Example: selectedIndex 20 with span count 4 scrolls to position 12, two rows
            // earlier; the max keeps low indices at 0.
            this.layoutManager.scrollToPositionWithOffset(Math.max(0, this.item.selectedIndex - (this.layoutManager.getSpanCount() * 2)), 0);
            EpisodePickerDialog dialog = this.item;
            TvRecyclerView recyclerView = this.recyclerView;
            Objects.requireNonNull(dialog);
            recyclerView.postDelayed(new FocusRetryRunnable(dialog, this.layoutManager, this.attempt + 1, recyclerView), 50L);
        }
    }
}
