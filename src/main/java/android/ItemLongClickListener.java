/*
 * Forwards a long click on an item view to the listener held by its ItemBinder.
 */
package android;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemBinder clickHandler;
    public final ItemViewHolder viewHolder;


    @Override
    public final boolean onLongClick(View view) {
        viewHolder.getLayoutPosition();
        // The listener's answer is returned as is; true tells Android the long click was consumed,
        // so no ordinary click follows.
        return clickHandler.listener.handleLongClick();
    }

    public ItemLongClickListener(ItemBinder clickHandler, ItemViewHolder viewHolder) {
        this.clickHandler = clickHandler;
        this.viewHolder = viewHolder;
    }
}
