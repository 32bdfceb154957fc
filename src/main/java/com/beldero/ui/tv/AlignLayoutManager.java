/*
 * A vertical LinearLayoutManager for focus-driven lists: when a child asks to be shown, it scrolls
 * so that the child's top lands at a fixed offset, and it lays out extra space beyond the visible
 * area.
 */
package com.beldero.ui.tv;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AlignLayoutManager extends LinearLayoutManager {
    public int alignTop;

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        // Asks RecyclerView to lay out 600 extra pixels beyond the visible area, so nearby rows
        // already exist when focus moves to them.
        return 600;
    }

    public AlignLayoutManager(Context context, int alignTop) {
        super(context, RecyclerView.VERTICAL, false);
        this.alignTop = alignTop;
    }

    @Override
    public final boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        // The first item aligns to the parent's top padding, all others to alignTop
        int alignTop = getPosition(child) == 0 ? parent.getPaddingTop() : this.alignTop;
        // Positive dy means the child sits below the target line: a top of 450 with alignTop 120
        // scrolls by 330.
        int dy = child.getTop() - alignTop;
        if (dy != 0) {
            if (immediate) {
                parent.scrollBy(0, dy);
            } else {
                parent.smoothScrollBy(0, dy);
            }
            // Returns true when a scroll was issued and false when the child is already aligned.
            return true;
        }
        return false;
    }

    public void setAlignTop(int alignTop) {
        this.alignTop = alignTop;
    }
}
