/*
 * Stand-in for tv-recyclerview's V7LinearLayoutManager (not served by any registry): a plain
 * LinearLayoutManager with the (context, orientation) constructor the callers use.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class V7LinearLayoutManager extends LinearLayoutManager {
    public V7LinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
