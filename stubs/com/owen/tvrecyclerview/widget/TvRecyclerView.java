/*
 * Stand-in for the TV RecyclerView of the tv-recyclerview library (com.owen.tvrecyclerview), which
 * no registry serves. Written from this project's callers only: an item listener (obfuscated
 * names kept as the callers use them) told the adapter position of the item that takes focus (fw)
 * and of the item that is clicked or confirmed with the centre key (qx), and setSelectedPosition.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {

    /** Item listener: du before a selection (unused by callers), fw on focus, qx on click. */
    public interface ir {
        void du();

        void fw(int position);

        void qx(int position);
    }

    private ir itemListener;

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemListener(ir listener) {
        this.itemListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (itemListener != null && position != NO_POSITION) {
            itemListener.fw(position);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // A click (or the centre key on a focused item) reports the item's current position,
        // unless the adapter gave the item a click listener of its own.
        if (child.hasOnClickListeners()) {
            return;
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getChildAdapterPosition(v);
                if (itemListener != null && position != NO_POSITION) {
                    itemListener.qx(position);
                }
            }
        });
    }

    /** Scrolls the given position into view and moves focus to it when it is laid out. */
    public void setSelectedPosition(int position) {
        scrollToPosition(position);
        LayoutManager manager = getLayoutManager();
        View view = manager == null ? null : manager.findViewByPosition(position);
        if (view != null) {
            view.requestFocus();
        }
    }
}
