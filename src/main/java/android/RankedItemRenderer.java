/*
 * Binds a HistoryItem into a list row: title, an optional subtitle with its divider, an optional
 * view count, the poster and, when enabled, a rank. The constructor flags fix the layout, and each
 * optional view's visibility is set on every bind.
 */
package android;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldero.shark.SharkSecrets;
import com.beldero.ui.tv.widget.RankNumberView;

/**
 * Binds an item's title, subtitle, view count and poster, with an optional rank number.
 */
public final class RankedItemRenderer extends ItemBinder {
    public final boolean showRank;
    public final boolean showDescription;

    public RankedItemRenderer() {
        this(false, false);
    }

    public RankedItemRenderer(boolean showRannk, boolean showDescription) {
        // The layout resource is picked by showRank, so a renderer's rank setting cannot change
        // after construction.
        super(showRannk ? 2131558479 : 2131558478, null);
        this.showRank = showRannk;
        this.showDescription = showDescription;
    }

    @Override
    public final void bind(ItemViewHolder holder, Object item) {
        final HistoryItem movie = (HistoryItem) item;
        final View view = holder.itemView;
        boolean showDescription1 = this.showDescription;

        ViewUtils.makeFocusable(view);
        ((TextView) view.findViewById(2131362166)).setText(movie.title);

        final TextView descriptionTextView = (TextView) view.findViewById(2131362242);
        final View descriptionDivider = view.findViewById(2131362255);
        boolean toBindDescription = !TextUtils.isEmpty(movie.source);
        // Visibility is set in both directions so that a reused row does not keep the subtitle
        // state of the item it last showed.
        descriptionTextView.setVisibility(toBindDescription ? View.VISIBLE : View.GONE);
        descriptionDivider.setVisibility(toBindDescription ? View.VISIBLE : View.GONE);
        if (toBindDescription) {
            descriptionTextView.setText(movie.source);
        }

        final TextView viewsTextView = (TextView) view.findViewById(2131361893);
        // findViewById may return null for this id; in that case the view count is skipped.
        if (viewsTextView != null) {
            boolean toBindViews = showDescription1 && !TextUtils.isEmpty(movie.episodeName);
            viewsTextView.setVisibility(toBindViews ? View.VISIBLE : View.GONE);

            if (toBindViews) {
                // The formatted count is appended after the string returned by the r call.
                viewsTextView.setText(SharkSecrets.r(new int[]{44426, 12790, 43135}, 368393197) + ViewUtils.formatNumber(movie.episodeName));
            }
        }

        final ImageView posterView = (ImageView) view.findViewById(2131362195);
        int maxWidth = ViewStyleUtils.getAttrDimensionPx(view.getContext());
        PosterLoader.loadPoster(movie.image, posterView, maxWidth, movie.title);

        if (showRank) {
            final RankNumberView rankNumber = (RankNumberView) holder.getView(2131362239);
            // Layout position is zero-based, so the first row shows rank 1.
            rankNumber.setNumber(holder.getLayoutPosition() + 1);
        }
    }

}
