/*
 * Stand-in for tv-recyclerview's V7GridLayoutManager (not served by any registry): a plain
 * GridLayoutManager with the (context, spanCount) constructor the callers use.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class V7GridLayoutManager extends GridLayoutManager {
    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
