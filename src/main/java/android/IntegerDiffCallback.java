/*
 * DiffUtil item callback for list items that are Integers, where item identity and item content
 * are the same test: equal int values.
 */
package android;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public final class IntegerDiffCallback extends DiffUtil.ItemCallback {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(@NonNull Object obj, @NonNull Object obj2) {
        Integer oldItem = (Integer) obj;
        Integer newItem = (Integer) obj2;
        // Comparing the unboxed values avoids a reference comparison of distinct Integer objects.
        // A non-Integer item throws ClassCastException, and a null item throws
        // NullPointerException.
        return oldItem.intValue() == newItem.intValue();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(@NonNull Object obj, @NonNull Object obj2) {
        Integer oldItem = (Integer) obj;
        Integer newItem = (Integer) obj2;
        return oldItem.intValue() == newItem.intValue();
    }
}
