/*
 * A Runnable that sets its view to GONE when run, so hiding the view can be queued like any other
 * task.
 */
package com.beldero.player.controller;

import android.view.View;

/**
 * Make {@link #view} gone when running the {@link java.lang.Runnable}.
 */
public final class HideViewTask implements Runnable {
    public final View view;

    /**
     * @param view view that will be hidden.
     */
    public HideViewTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }
}
