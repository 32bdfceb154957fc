/*
 * The search dialog's result list: one row per Query2 showing its title. The child-click listener
 * is kept for the dialog (it forwards nothing itself).
 */
package android;

import com.beldero.R;

import java.util.ArrayList;

public final class SearchResultAdapter extends ItemBinder {
    public ItemBinder.Listener onItemChildClickListener;

    public SearchResultAdapter() {
        super(R.layout.search_item, new ArrayList<>());
    }

    public void setOnItemChildClickListener(ItemBinder.Listener listener) {
        this.onItemChildClickListener = listener;
    }

    @Override
    public void bind(ItemViewHolder holder, Object item) {
        holder.setText(R.id.searchItemTitle, ((Query2) item).getTitle());
    }
}
