/*
 * RecyclerView adapter that shows each entry of its own items list as one text row. The row at
 * selectedPosition is highlighted, and each row gets a click listener. Row text comes from the
 * TextProvider. Item count and contents are read from items, not from a list submitted to
 * ListAdapter.
 */
package android;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class TextListAdapter<T> extends ListAdapter {
   /**
    * Compared with each position during binding only, so a change shows after the old and new rows
    * are rebound.
    */
   public int selectedPosition;
   public final ArrayList<T> items = new ArrayList<>();
   public final TextProvider<T> textProvider;

   public TextListAdapter(TextProvider<T> provider, DiffUtil.ItemCallback<T> callback) {
      super(callback);
      this.textProvider = provider;
   }

   public final int getItemCount() {
      return this.items.size();
   }

   public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
      RecyclerView.ViewHolder itemHolder = (TextListAdapter.ItemViewHolder)holder;
      T item = this.items.get(position);
      TextView textView = (TextView)itemHolder.itemView.findViewById(2131362374);
      textView.setText(this.textProvider.getText(item));
      textView.setSelected(position == this.selectedPosition);
      // Each bind makes a new listener capturing this position and item, so clicks refer to the
      // list as of the last bind.
      itemHolder.itemView.setOnClickListener(new TextItemClickListener(this, position, item));
   }

   @NonNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new TextListAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558473, parent, false));
   }

   public static final class ItemViewHolder extends RecyclerView.ViewHolder {
      public ItemViewHolder(@NonNull View view) {
         super(view);
      }
   }

   /**
    * getText supplies a row's text; onItemSelected receives an untyped item, and its row for the
    * providers that need it.
    */
   public interface TextProvider<T> {
      String getText(T item);

      default void onItemSelected(Object item, int position) {
         onItemSelected(item);
      }

      default void onItemSelected(Object item) {
      }
   }
}
