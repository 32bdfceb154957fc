/*
 * Posted by EpisodePickerDialog once its grid is laid out: starts the focus search for the
 * selected episode (FocusRetryRunnable, first attempt).
 */
package android;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

public final class GridScrollRunnable implements Runnable {
    public final EpisodePickerDialog dialog;
    public final TvRecyclerView recyclerView;
    public final V7GridLayoutManager layoutManager;

    public GridScrollRunnable(EpisodePickerDialog dialog, TvRecyclerView recyclerView, V7GridLayoutManager layoutManager) {
        this.dialog = dialog;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        new FocusRetryRunnable(dialog, layoutManager, 0, recyclerView).run();
    }
}
