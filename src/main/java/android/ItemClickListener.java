/*
 * A click on a search result fetches that result's address through SearchDialog.fetchSearch.
 */
package android;

import android.view.View;

public final class ItemClickListener implements ItemBinder.OnItemClickListener {
    public final SearchDialog dialog;

    public ItemClickListener(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(ItemBinder adapter, View view, int position) {
        SearchDialog.fetchSearch(dialog, (Query2) adapter.getItem(position));
    }
}
