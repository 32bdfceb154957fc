/*
 * An ItemBinder whose items (MultiItem) each name a view type; the layout of a type is looked up
 * in layoutIds, which subclasses fill.
 */
package android;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeAdapter extends ItemBinder {
    public SparseIntArray layoutIds;
    public AdapterExtension extension;

    public MultiTypeAdapter(List data) {
        super(0, data);
    }

    @Override
    public int getItemViewType(int position) {
        return ((MultiItem) getItem(position)).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layoutIds.get(viewType);
    }
}
