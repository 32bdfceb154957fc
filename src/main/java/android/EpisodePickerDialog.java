/*
 * Shows a full-screen dialog with a grid of episode names, with the current episode highlighted
 * and scrolled into view. The constructor copies the list, clamps the selected index, and fills
 * the title and meta text. It then sizes the grid columns from the widest name, binds the adapter
 * and posts a GridScrollRunnable for later. Item clicks go to a PlaylistItemClickListener and the
 * close view to a DialogCloseClickListener, each built with this dialog.
 */
package android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.beldero.shark.SharkSecrets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class EpisodePickerDialog extends BaseDialog {
    public final ArrayList<PlayConfig.Episode> items;
    public final PickerListener listener;
    public final int selectedIndex;

    /**
     * Binds one episode name per cell; a null episode shows an empty label.
     */
    public static final class EpisodeAdapter extends ItemBinder {
        public final int selectedPosition;

        public EpisodeAdapter(int selectedPosition) {
            super(2131558482, new ArrayList());
            this.selectedPosition = selectedPosition;
        }

        @Override
        public final void bind(ItemViewHolder itemViewHolder, Object item) {
            PlayConfig.Episode epiEntity = (PlayConfig.Episode) item;
            TextView tvNum = (TextView) itemViewHolder.getView(2131362376);
            tvNum.setText(epiEntity == null ? "" : epiEntity.name);
            // Each bind sets the selected state again, so a recycled cell loses its highlight
            // unless its layout position equals selectedPosition.
            tvNum.setSelected(itemViewHolder.getLayoutPosition() == this.selectedPosition);
        }
    }

    public interface PickerListener {
    }

    public EpisodePickerDialog(@NonNull Context context, String title, List<PlayConfig.Episode> items, int selectedIndex, PickerListener listener) {
        super(context, 2131886494);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        // The copy keeps the dialog's list independent of later changes to the caller's list.
        this.items = new ArrayList<>(items);
        int safe = Math.max(0, this.items.size() - 1);
        // Clamps into the range from 0 to size minus 1. With 10 items, 15 becomes 9 and -3 becomes
        // 0; an empty list gives 0.
        this.selectedIndex = Math.max(0, Math.min(selectedIndex, safe));
        this.listener = listener;
        setContentView(2131558445);
        ((TextView) findViewById(2131362001)).setText(title);
        TextView tvMeta = (TextView) findViewById(2131362000);
        // The guard is needed because the clamped index 0 is still out of range when the list is
        // empty.
        String currentName = this.items.isEmpty() ? "" : this.items.get(this.selectedIndex).name;
        // The meta line joins two fixed strings with the item count and the current name passed
        // through ViewUtils.formatNumber.
        tvMeta.setText(SharkSecrets.r(new int[]{53439, 14505}, 2008443733) + this.items.size() + SharkSecrets.r(new int[]{33262, 44623, 62256, 42145, 26025, 13636, 52146, 59462, 7867, 19033, 36249, 41539}, 2008443733) + ViewUtils.formatNumber(currentName));
        findViewById(2131361998).setOnClickListener(new DialogCloseClickListener(this));
        TvRecyclerView recycler = (TvRecyclerView) findViewById(2131361999);
        ItemBinder adapter = new EpisodeAdapter(this.selectedIndex);
        recycler.setHasFixedSize(true);
        // The available width is 548 in AutoSize mm units converted to pixels.
        V7GridLayoutManager layoutManager = new V7GridLayoutManager(getContext(), calculateColumns(AutoSizeUtils.mm2px(getContext(), 548.0f)));
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        adapter.setItems(this.items);
        // Starts the view about two rows above the selection. With 4 columns and index 20 it
        // scrolls to position 12, and any index below 8 scrolls to 0.
        layoutManager.scrollToPositionWithOffset(Math.max(0, this.selectedIndex - (layoutManager.getSpanCount() * 2)), 0);
        recycler.setSelectedPosition(this.selectedIndex);
        adapter.setOnItemClickListener(new PlaylistItemClickListener(this));
        // Posting defers the runnable to a later turn of the UI thread, after this constructor has
        // returned.
        recycler.post(new GridScrollRunnable(this, recycler, layoutManager));
    }

    // Fits as many columns of the widest episode name as the width allows, between 1 and 5.
    public final int calculateColumns(int availableWidth) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the text size matches the cells at 17 AutoSize mm.
        Paint paint = new Paint(1);
        paint.setTextSize((float) AutoSizeUtils.mm2px(getContext(), 17.0f));
        // Starts at 1 so an all-empty list still yields a positive cell width.
        int maxTextWidth = 1;
        Rect bounds = new Rect();
        Iterator<PlayConfig.Episode> it = this.items.iterator();
        while (it.hasNext()) {
            PlayConfig.Episode episode = it.next();
            // Null episodes and null names are measured as empty strings.
            String title = (episode == null || episode.name == null) ? "" : episode.name;
            paint.getTextBounds(title, 0, title.length(), bounds);
            maxTextWidth = Math.max(maxTextWidth, bounds.width());
        }
        // Each cell takes 34 mm of padding plus the widest name. For example, 1000 px available
        // with 60 px padding and a 140 px name gives 1000 / 200 = 5 columns, while a 400 px name
        // gives 2.
        return Math.max(1, Math.min(5, availableWidth / Math.max(1, AutoSizeUtils.mm2px(getContext(), 34.0f) + maxTextWidth)));
    }

    @Override
    public final void show() {
        super.show();
        if (isShowing()) {
            Window window = getWindow();
            if (window != null) {
                // Both sizes are MATCH_PARENT, so once the dialog is showing its window fills
                // the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
