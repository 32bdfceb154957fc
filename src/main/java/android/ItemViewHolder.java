/*
 * The holder of ItemBinder's rows (the obfuscated callers name it di): finds and caches the row's
 * views by id and sets their text or visibility.
 */
package android;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /** The child view with the given id, or null (di.qx). */
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (T) view;
    }

    public ItemViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public ItemViewHolder setGone(int id, boolean gone) {
        View view = getView(id);
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }
}
