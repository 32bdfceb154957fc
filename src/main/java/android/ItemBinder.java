/*
 * A list adapter over one item layout (the obfuscated callers name it sb): it keeps a list of
 * items, inflates the layout for each holder and hands each item to bind; an item click listener,
 * when set, is told the adapter and the clicked position.
 */
package android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemBinder extends RecyclerView.Adapter<ItemViewHolder> {

    /** Marker type for listeners kept by an adapter's owner. */
    public interface Listener {
    }

    public interface OnItemClickListener {
        void onItemClick(ItemBinder adapter, View view, int position);
    }

    /** Answers a long click on an item; true when the click is consumed. */
    public interface OnItemLongClickListener {
        boolean handleLongClick();
    }

    public final int layoutResId;
    public List data;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener listener;

    /** data may be null; the adapter then starts empty. */
    public ItemBinder(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList() : data;
    }

    /** Fills the holder's views from one item (sb.qx). */
    public abstract void bind(ItemViewHolder holder, Object item);

    /** Replaces the items and redraws the list (sb.qt). */
    public void setItems(List items) {
        this.data = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The layout inflated for a holder of the given view type. */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener2(this, holder));
        }
        bind(holder, getItem(position));
    }
}
