/*
 * Forwards a click on an item view to the owner's listener, along with the owner, the clicked view
 * and the holder's current layout position.
 */
package android;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ItemBinder owner;
    public final ItemViewHolder viewHolder;

    public ItemClickListener2(ItemBinder itemBinderBase, ItemViewHolder itemViewHolder) {
        this.owner = itemBinderBase;
        this.viewHolder = itemViewHolder;
    }

    @Override
    public final void onClick(View v) {
        owner.onItemClickListener.onItemClick(owner, v, viewHolder.getLayoutPosition() + 0);
    }
}
