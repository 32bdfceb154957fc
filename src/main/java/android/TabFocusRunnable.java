/*
 * Posted on the home screen's tab list once the tabs are filled (the obfuscated home screen names
 * it i10): selects the first tab, so focus has a place in the tab row before FocusRunnable moves it
 * to the carousel.
 */
package android;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public final class TabFocusRunnable implements Runnable {
    public final TvRecyclerView tabs;

    public TabFocusRunnable(TvRecyclerView tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void run() {
        tabs.setSelectedPosition(0);
    }
}
