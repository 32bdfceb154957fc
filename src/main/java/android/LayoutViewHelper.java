/*
 * Base layout helper that may own one layoutView and removes it from the VirtualLayoutManager
 * whenever any of its three cleanup callbacks runs. Layout calls from mg are forwarded to the
 * abstract layoutViews. The spacing field is reported through qt, and se is true only for
 * FixedAreaHelper subclasses.
 */
package android;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutView;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public abstract class LayoutViewHelper extends LayoutHelperBase {
    public LayoutView layoutView;
    public Rect tempRect = new Rect();
    public float aspectRatio = Float.NaN;
    public int spacing = 0;

    @Override
    public final void du(com.alibaba.android.vlayout.du helper) {
        // The helper is cast to VirtualLayoutManager, so passing any other du implementation
        // throws ClassCastException.
        if (this.layoutView != null) {
            ((VirtualLayoutManager) helper).removeView(this.layoutView);
            // Nulling the field after removal turns repeated cleanup calls into no-ops until a new
            // layoutView is assigned.
            this.layoutView = null;
        }
    }

    @Override
    public final void mp(com.alibaba.android.vlayout.du helper) {
        if (this.layoutView != null) {
            ((VirtualLayoutManager) helper).removeView(this.layoutView);
            this.layoutView = null;
        }
    }

    @Override
    public final void qx(int i, com.alibaba.android.vlayout.du helper) {
        if (this.layoutView != null) {
            ((VirtualLayoutManager) helper).removeView(this.layoutView);
            this.layoutView = null;
        }
    }

    public abstract void layoutViews(RecyclerView.Recycler recycler, VirtualLayoutManager.se layoutState, PlayerFlags playerFlags, com.alibaba.android.vlayout.du helper);

    @Override
    public final void mg(RecyclerView.Recycler recycler, RecyclerView.State state, VirtualLayoutManager.se layoutState, PlayerFlags playerFlags, com.alibaba.android.vlayout.du helper) {
        // The RecyclerView.State argument is dropped here, so subclasses lay out without it.
        layoutViews(recycler, layoutState, playerFlags, helper);
    }

    @Override
    public final int qt() {
        return this.spacing;
    }

    @Override
    public boolean se() {
        return this instanceof FixedAreaHelper;
    }
}
