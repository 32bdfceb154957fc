/*
 * Click on one row of a TextListAdapter: the row becomes the selected one (the old and new rows
 * are redrawn) and the adapter's text provider receives the row's item and position.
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
    public void onClick(View v) {
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        adapter.textProvider.onItemSelected(item, position);
    }
}
