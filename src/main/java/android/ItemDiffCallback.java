/*
 * Compares list items for DiffUtil by equals for both identity and content, so any two equal items
 * count as the same unchanged item.
 */
package android;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {
   @Override
   public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
      // An item that is edited in place but stays equal to its old value reports no change, so its
      // row is not rebound. Both arguments are marked non-null.
      return oldItem.equals(newItem);
   }

   @Override
   public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
      return oldItem.equals(newItem);
   }
}
