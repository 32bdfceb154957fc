/*
 * Feeds a vertical RecyclerView that has one fixed header view followed by rows of ParseState
 * items. Each row holds a title, an optional icon, a count subtitle and a nested horizontal
 * TvRecyclerView of HistoryItem entries. The nested lists report position events back through the
 * listener. That listener is cast to SharkHomeActivity$ListCallback, so the adapter writes
 * straight into the activity's preview texts and opens detail screens from it. Because the header
 * takes adapter position 0, every row lookup subtracts one.
 */
package android;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.beldero.shark.SharkSecrets;
import com.beldero.ui.activity.SharkHomeActivity;


import java.util.ArrayList;

public final class HomeListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    /**
     * This one view instance is reused for position 0, so it can only live in one parent at a
     * time.
     */
    public final View header;

    public final ArrayList items = new ArrayList();

    public final ActionCallback listener;

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty items list still gives a count of 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the header view
        if (position == 0) return 0;
        ParseState item = (ParseState) items.get(position - 1);
        // Rows whose index is 1 get view type 2, which later builds a compact holder, and all
        // other rows get type 1. For example, items [index 2, index 1] give the types 0, 1, 2.
        return item.index == 1 ? 2 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // A view that already has a parent cannot be attached again; addView would throw
            // IllegalStateException. It is therefore detached from whatever RecyclerView held it
            // before.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            HeaderHolder holder = new HeaderHolder(header);
            // Keeping the header holder out of the recycled pool stops the single header view from
            // being rebound or handed to another position.
            holder.setIsRecyclable(false);
            return holder;
        }
        // Both row types inflate the same layout, and only the compact flag passed to the holder
        // differs.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558480, parent, false);
        return new ItemViewHolder(view, viewType == 2);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header holder has no data to bind.
        if (!(holder instanceof ItemViewHolder)) return;
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        ParseState item = (ParseState) items.get(position - 1);
        itemHolder.item = item;
        itemHolder.title.setText(item.text == null ? "" : item.text);
        int iconRes;
        // Index 1 and index 2 each map to their own drawable. Any other index gives 0, which hides
        // the icon instead of setting an image.
        switch (item.index) {
            case 1:
                iconRes = 2131231039;
                break;
            case 2:
                iconRes = 2131231042;
                break;
            default:
                iconRes = 0;
                break;
        }
        itemHolder.icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        if (iconRes != 0) {
            itemHolder.icon.setImageResource(iconRes);
        }
        int count = item.tokens.size();
        // The subtitle stays blank for index-1 rows and for empty rows. Otherwise it is the token
        // count followed by a suffix that StringHelper.appendDecoded adds; for 5 tokens the text
        // starts with "5".
        itemHolder.subtitle.setText(item.index == 1 || count == 0 ? "" : StringHelper.appendDecoded(new int[]{59903, 49264}, 1684129472, new StringBuilder().append(count)));
        // A new renderer is built on every bind. Compact comes from the view type (index 1), and
        // the second flag is true only for index-2 rows.
        itemHolder.adapter = new RankedItemRenderer(itemHolder.compact, item.index == 2);
        itemHolder.adapter.setItems(item.tokens);
        itemHolder.recycler.setAdapter(itemHolder.adapter);
        // Recycled holders keep their old horizontal scroll offset, so each new row is reset to
        // its first entry.
        itemHolder.recycler.scrollToPosition(0);
    }

    public HomeListAdapter(View header, ActionCallback listener) {
        this.header = header;
        this.listener = listener;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final boolean compact;
        public final TextView title;
        public final TextView subtitle;
        public final ImageView icon;
        public final TvRecyclerView recycler;
        public RankedItemRenderer adapter;
        public ParseState item;

        final HomeListAdapter getOwner() {
            return HomeListAdapter.this;
        }

        public ItemViewHolder(View itemView, boolean compact) {
            super(itemView);
            this.compact = compact;
            title = itemView.findViewById(androidx.media.R.id.title);
            subtitle = itemView.findViewById(2131361945);
            icon = itemView.findViewById(androidx.media.R.id.icon);
            recycler = itemView.findViewById(2131362250);
            // Each row scrolls sideways inside the vertically scrolling outer list.
            recycler.setLayoutManager(new V7LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL));
            recycler.setItemAnimator(null);
            recycler.setOnItemListener(new TvRecyclerView.ir() {
                @Override
                public void du() {
                }

                @Override
                public void fw(int position) {
                    // The holder's item field is read when the event fires, not when the listener
                    // is made, so the listener always acts on the row bound last.
                    ParseState currentItem = item;
                    if (currentItem == null || position < 0 || position >= currentItem.tokens.size()) {
                        return;
                    }
                    ActionCallback callback = getOwner().listener;
                    if (callback == null) {
                        return;
                    }
                    HistoryItem targetItem = (HistoryItem) currentItem.tokens.get(position);
                    // This cast means the listener given to the adapter must be a
                    // SharkHomeActivity$ListCallback, or a ClassCastException is thrown here.
                    SharkHomeActivity activity = ((SharkHomeActivity.ListCallback) callback).activity;
                    activity.focusedItem = targetItem;
                    String channelName = currentItem.text == null ? "" : currentItem.text;
                    // Index-1 rows show a prefix plus a 1-based rank, so position 0 gives the
                    // prefix followed by "1". Other rows show the row title, or "" if the title is
                    // null.
                    String leftTabText = currentItem.index == 1
                            ? SharkSecrets.decodeInts(new int[]{52987, 25596, 42324, 39801, 23270, 2571, 62570, 48349, 30239, 4451, 55087, 40347}, -1573076334) + (position + 1)
                            : channelName;
                    activity.leftTabText.setText(leftTabText);
                    activity.shortcutText.setText(targetItem.title);
                    // The order of choice is: first, a formatted count for index-2 rows that have
                    // a non-empty count; next, the entry's description; last, a fixed fallback
                    // text when the description is empty.
                    String ribbonText = currentItem.index == 2 && !TextUtils.isEmpty(targetItem.episodeName)
                            ? StringHelper.appendDecoded(new int[]{48694, 1905, 52351, 39801, 23270, 27061, 35876, 14169, 58213, 28619, 43410}, -1573076334,
                                    new StringBuilder()
                                            .append(SharkSecrets.decodeInts(new int[]{61468, 27760, 48067, 51561, 23270}, -1573076334))
                                            .append(ViewUtils.formatNumber(targetItem.episodeName)))
                            : (TextUtils.isEmpty(targetItem.source)
                                    ? SharkSecrets.decodeInts(new int[]{56607, 32575, 18284, 3703, 15651, 32183, 32684, 56376}, -1573076334)
                                    : targetItem.source);
                    activity.ribbonText.setText(ribbonText);
                    String actionText = targetItem.remark == null ? "" : targetItem.remark.trim();
                    // The action line is hidden when it only repeats the title or the ribbon text,
                    // so no text is shown twice.
                    if (actionText.equals(targetItem.title) || actionText.equals(ribbonText)) {
                        actionText = "";
                    }
                    activity.actionText.setText(actionText);
                    activity.actionText.setVisibility(actionText.isEmpty() ? View.GONE : View.VISIBLE);
                    // Removing the pending update before posting a new one means fast focus moves
                    // run previewUpdater only once, 280 ms after the last move.
                    activity.uiHandler.removeCallbacks(activity.previewUpdater);
                    activity.uiHandler.postDelayed(activity.previewUpdater, 280L);
                }

                @Override
                public void qx(int position) {
                    ParseState currentItem = item;
                    // The same bounds guard as above drops stale positions from a row that has
                    // since been rebound with fewer entries.
                    if (currentItem == null || position < 0 || position >= currentItem.tokens.size()) {
                        return;
                    }
                    ActionCallback callback = getOwner().listener;
                    if (callback != null) {
                        HistoryItem targetItem = (HistoryItem) currentItem.tokens.get(position);
                        SharkHomeActivity activity = ((SharkHomeActivity.ListCallback) callback).activity;
                        activity.openDetail(targetItem, false);
                    }
                }
            });
        }
    }

    /**
     * The interface has no methods, so the real contract is the SharkHomeActivity$ListCallback
     * cast inside the row listener.
     */
    public interface ActionCallback {}
}
