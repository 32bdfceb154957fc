/*
 * Binds an ItemModel into the home_recom_item2 layout. It sets the title text and makes the bottom
 * image clickable and key-aware, routing clicks through an ItemClickListener for the holder.
 */
package android;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

public final class ItemBinder2 extends ItemBinderBase {
	public ItemBinder2() {
		super(R.layout.home_recom_item2, new ArrayList<>());
	}

	@Override
	public void bind(final ItemViewHolder holder, Object item) {
		ItemModel item_ = (ItemModel) item;
		// A null or empty title falls back to defaultTitle().
		holder.setText(R.id.home_top_title, TextUtils.isEmpty(item_.title)?item_.defaultTitle():item_.title);
		int[] ids = new int[]{R.id.home_bottom_img};
		for (int id : ids) {
			// The id is recorded in clickViewIds even when the view is missing from the layout.
			holder.clickViewIds.add(id);
			View view = holder.getView(id);
			if (view != null) {
				if (!view.isClickable()) view.setClickable(true);
				view.setOnClickListener(new ItemClickListener(holder));
			}
		}
		// KeyListeners.instance is one shared listener used by every bound item.
		holder.getView(R.id.home_bottom_img).setOnKeyListener(KeyListeners.instance);
	}
}
