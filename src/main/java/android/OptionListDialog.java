/*
 * The player's option list (other files call it jv): a small dialog with one horizontal row of
 * text options, the current one selected. Picking a row goes to the provider (the speed, scale or
 * player-type listener), which cancels the dialog.
 */
package android;

import android.content.Context;

import androidx.annotation.NonNull;

import com.beldero.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.List;

public final class OptionListDialog extends BaseDialog {
    public final TvRecyclerView listView;
    public TextListAdapter adapter;

    public OptionListDialog(@NonNull Context context) {
        super(context, R.style.PlayOptionDialog);
        setContentView(R.layout.play_dialog_options);
        this.listView = findViewById(R.id.play_option_list);
        this.listView.setLayoutManager(new V7LinearLayoutManager(context, 0));
    }

    public final <T> void setItems(TextListAdapter.TextProvider<T> provider, List<T> items, int selected) {
        this.adapter = new TextListAdapter<>(provider, new ItemDiffCallback());
        this.adapter.items.addAll(items);
        this.adapter.selectedPosition = selected;
        this.listView.setAdapter(this.adapter);
        this.listView.setSelectedPosition(selected);
    }
}
