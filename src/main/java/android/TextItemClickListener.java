/*
 * Click on one row of a TextListAdapter: the row becomes the selected one and its item, with its
 * position, goes to the adapter's TextProvider.
 */
package android;

import android.view.View;

public final class TextItemClickListener implements View.OnClickListener {
    public final TextListAdapter adapter;
    public final int position;
    public final Object item;

    public TextItemClickListener(TextListAdapter adapter, int position, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        int old = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(position);
        adapter.textProvider.onItemSelected(item, position);
    }
}
