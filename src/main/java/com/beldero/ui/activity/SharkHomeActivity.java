/*
 * Drives a TV home screen: a horizontal tab list of categories above a vertical list whose header
 * holds a rotating carousel card and whose later positions hold rows of items. init wires the
 * views and listeners and requests the categories; that callback stores them and calls
 * loadCategory, which bumps requestId, resets all per-tab state and starts three network requests.
 * Each request callback sets one loaded flag and calls applyHomeData, which rebuilds every row,
 * fills the carousel once and shows a loading or empty message. requestId, the loaded flags,
 * carouselItems, previewIndex and focusedPosition are shared by these callbacks, the global focus
 * listener and the tasks posted on uiHandler. Responses that arrive after a newer load has started
 * are dropped by comparing request ids.
 */
package com.beldero.ui.activity;

import android.ConfigFetcher;
import android.FocusRunnable;
import android.content.Intent;
import android.ItemViewHolder;
import android.ChannelResultCallback;
import android.HomeListAdapter;
import android.JsonListCallback;
import android.graphics.drawable.GradientDrawable;
import android.JsonCallbackAdapter;
import android.HistoryItem;
import android.ThrottledFetcher;
import android.TabFocusRunnable;
import android.ViewUtils;
import android.CarouselItem;
import android.PosterLoader;
import android.ParseState;
import android.CrossFadeImageLoader;
import android.NoOpCallback;
import android.ChannelInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.StringHelper;
import android.ItemBinder;
import android.UpdateDialogLoader;
import android.text.TextUtils;
import android.ApiParser;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.RowsCallback;
import android.ViewStyleUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.PlaybackStore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.beldero.base.BaseActivity;
import com.beldero.shark.SharkSecrets;
import com.beldero.ui.tv.AlignLayoutManager;
import com.beldero.ui.tv.DeerView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.OkHttpClient;

/**
 * Fields are public because helper objects built with this activity (FocusRunnable,
 * UpdateDialogLoader, PreviewUpdater) receive the activity itself, and PreviewUpdater reads
 * focusedItem, focusedPosition and previewController directly.
 */
public class SharkHomeActivity extends BaseActivity {
    public static final int initialIndex = 0;
    public static int mode;

    /**
     * The listener HomeListAdapter is built with: its rows reach this activity through it.
     */
    public static final class ListCallback implements HomeListAdapter.ActionCallback {
        public final SharkHomeActivity activity;

        public ListCallback(SharkHomeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The carousel callback that JsonListCallback hands the slides to.
     */
    public abstract static class SessionsCallback implements ApiParser.LoadCallback {
    }
    /**
     * Receives the image of the current slide, or of the focused item, through du; onDestroy
     * removes its pending callback and clears its references.
     */
    public CrossFadeImageLoader previewController;
    public HomeListAdapter listAdapter;
    public ItemBinder categoryAdapter;
    public LinearLayout dotsContainer;
    public View previewCard;
    public View previewBadge;
    public TextView ribbonText;
    public ImageView previewImage;
    public TextView previewTitle;
    public TextView counterText;
    public View messageContainer;
    public TextView messageText;
    public TextView subtitleText;
    public TextView prevButton;
    public TextView nextButton;
    public TextView shortcutText;
    public TextView leftTabText;
    public TextView actionText;
    public TvRecyclerView categoryList;
    public View focusOverlay;
    public RecyclerView itemList;
    public List<ChannelInfo> categories;
    /**
     * These three lists are replaced with new ones on every loadCategory rather than cleared, then
     * set by the request callbacks.
     */
    public List<ParseState> recommendRows = new ArrayList<>();
    public List<HistoryItem> recommendItems = new ArrayList<>();
    public List<CarouselItem> historyItems = new ArrayList<>();
    /**
     * Holds CarouselItem slides; cleared in loadCategory and filled at most once per load by applyHomeData.
     */
    public final ArrayList carouselItems = new ArrayList<>();
    public int selectedCategory;
    /**
     * Tab index waiting for the delayed selectTask; -1 means none is waiting.
     */
    public int pendingCategory = -1;
    /**
     * Incremented on every loadCategory; each callback keeps the value it was created with and
     * drops its result when the two differ.
     */
    public int requestId;
    /**
     * Adapter position of the focused row in itemList; 0 means focus is on the header or outside
     * the list.
     */
    public int focusedPosition = 0;
    public boolean userInteracted;
    /**
     * After showCarouselItem this is always within 0 to carouselItems.size() - 1.
     */
    public int previewIndex;
    public boolean categoriesLoaded;
    public boolean recommendLoaded;
    public boolean listingLoaded;
    /**
     * Key built by buildSignature from the first 12 entries of PlaybackStore.getHistory() when the rows were last
     * built; onResume compares against it.
     */
    public String lastSignature = "";
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every 8 seconds and advances one slide unless an arrow button has focus or a
     * row below the header is focused; with fewer than two slides it returns before re-posting,
     * which ends the chain until restartAutoScroll posts it again.
     */
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public final void run() {
            if (carouselItems.size() < 2) {
                return;
            }
            boolean z = false;
            if (prevButton.hasFocus() || nextButton.hasFocus()) {
                z = true;
            }
            if (!z) {
                if (focusedPosition <= 0) {
                    showCarouselItem(previewIndex + 1, true);
                }
            }
            uiHandler.postDelayed(this, 8000L);
        }
    };
    /**
     * Runs 600 ms after focus lands on a tab; the range check guards against a position that no
     * longer fits the category list, and selecting the already selected tab is skipped so no
     * reload starts.
     */
    public final Runnable selectTask = new Runnable() {
        @Override
        public final void run() {
            if (pendingCategory < 0 || categories == null || pendingCategory >= categories.size()) {
                return;
            }
            if (pendingCategory != selectedCategory) {
                selectCategory(SharkHomeActivity.this, pendingCategory);
            }
        }
    };
    public final PreviewUpdater previewUpdater = new PreviewUpdater(this);
    /**
     * Tracks whether focus sits on a row below the header; any focus that is not on a row with
     * position above 0 ends up in leaveItemList.
     */
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public final void onGlobalFocusChanged(View focusedView, View nextFocus) {
            SharkHomeActivity activity = SharkHomeActivity.this;
            if (nextFocus != null && activity.itemList != null) {
                // Unless ViewStyleUtils.isDescendantOf(categoryList, nextFocus) holds, a pending delayed tab switch is
                // cancelled so leaving the tabs before 600 ms does not change category.
                if (!ViewStyleUtils.isDescendantOf(activity.categoryList, nextFocus)) {
                    activity.uiHandler.removeCallbacks(activity.selectTask);
                }
                if (ViewStyleUtils.isDescendantOf(activity.itemList, nextFocus)) {
                    View itemView = activity.itemList.findContainingItemView(nextFocus);
                    int position;
                    // A view with no containing item view counts as position 0, the same as the
                    // header.
                    if (itemView == null) {
                        position = 0;
                    } else {
                        position = activity.itemList.getChildAdapterPosition(itemView);
                    }
                    if (position > 0) {
                        // The overlay fades in only on the step from the header to a row, not on
                        // every move between rows.
                        boolean entering = activity.focusedPosition == 0;
                        activity.focusedPosition = position;
                        if (entering) {
                            activity.focusOverlay.animate().cancel();
                            activity.focusOverlay.animate().alpha(1.0F).setDuration(240L).start();
                        }
                        activity.updateRowAlpha(true);
                        return;
                    }
                }
                activity.leaveItemList();
            }
        }
    };
    /**
     * Read by PreviewUpdater when it runs.
     */
    public HistoryItem focusedItem;

    /**
     * Rebuilds the whole row list on each of the three request callbacks, so rows appear as soon
     * as any part arrives. Order: a type 2 row of up to 12 entries from PlaybackStore.getHistory() on the first tab
     * only, a type 1 row with the first 10 recommendItems, the server rows, and an extra row with
     * recommendItems 10 to 29. Example: 25 recommendItems give 10 items in the type 1 row and
     * items 10 to 24 in the extra row; 8 give no extra row.
     */
    public static void applyHomeData(SharkHomeActivity activity, int id, String msg) {
        if (id != activity.requestId) {
            return;
        }
        ArrayList allItems = new ArrayList();
        boolean isFirstTab = activity.selectedCategory == 0;
        if (isFirstTab) {
            ArrayList history = (ArrayList) PlaybackStore.getHistory();
            if (!history.isEmpty()) {
                ParseState section = new ParseState();
                section.text = SharkSecrets.r(new int[]{49393, 31164, 17674, 60498}, -1573076334);
                section.index = 2;
                // Math.min keeps subList in range: 5 entries give 5, 20 give the first 12.
                section.tokens.addAll(history.subList(0, Math.min(history.size(), 12)));
                allItems.add(section);
            }
        }
        if (!activity.recommendItems.isEmpty()) {
            ParseState section2 = new ParseState();
            section2.text = SharkSecrets.r(new int[]{52987, 25596, 42324, 39801, 23186, 2803, 62490, 48349, 30330, 4380},
                    -1573076334);
            section2.index = 1;
            section2.tokens.addAll(activity.recommendItems.subList(0, Math.min(activity.recommendItems.size(), 10)));
            allItems.add(section2);
        }
        allItems.addAll(activity.recommendRows);
        if (activity.recommendItems.size() > 10) {
            ParseState section3 = new ParseState();
            section3.text = SharkSecrets.r(new int[]{59185, 23783, 23605, 52337, 11725}, -1573076334);
            section3.tokens.addAll(activity.recommendItems.subList(10, Math.min(activity.recommendItems.size(), 30)));
            allItems.add(section3);
        }
        // Contents are replaced wholesale and notifyDataSetChanged is used because any callback
        // may change every row.
        activity.listAdapter.items.clear();
        activity.listAdapter.items.addAll(allItems);
        activity.listAdapter.notifyDataSetChanged();
        // Records what the rows were built from so onResume only patches the first row when PlaybackStore.getHistory()
        // has changed since.
        activity.lastSignature = buildSignature(PlaybackStore.getHistory());
        // The carousel is filled only after the request that sets categoriesLoaded has answered
        // and only while it is still empty, so later callbacks for the same load keep the slides.
        // If historyItems is empty and recommendItems has not arrived yet, the fallback adds
        // nothing and a later callback fills it.
        if (activity.categoriesLoaded && activity.carouselItems.isEmpty()) {
            if (!activity.historyItems.isEmpty()) {
                activity.carouselItems.addAll(activity.historyItems);
            } else {
                // Without carousel entries, the first recommendations are shown instead
                List<HistoryItem> items = activity.recommendItems;
                // Up to six recommendations become slides; null poster, title or subtitle become
                // empty text.
                ArrayList fallback = new ArrayList<>();
                if (items != null) {
                    int count = Math.min(items.size(), 6);
                    for (int i = 0; i < count; i++) {
                        HistoryItem item = items.get(i);
                        CarouselItem slide = new CarouselItem();
                        String poster = item.image;
                        if (poster == null) {
                            poster = "";
                        }
                        slide.image = poster;
                        String title = item.title;
                        if (title == null) {
                            title = "";
                        }
                        slide.title = title;
                        String subtitle = item.source;
                        if (subtitle == null) {
                            subtitle = "";
                        }
                        slide.cover = subtitle;
                        slide.position = item.id;
                        // With poster set, showCarouselItem shows the badge and loads cover into
                        // the card image, and openCarouselItem uses cover as the image when image
                        // is empty.
                        slide.poster = true;
                        fallback.add(slide);
                    }
                }
                activity.carouselItems.addAll(fallback);
            }
            // Dots are rebuilt only for two or more slides; a single slide gets no dots and no
            // auto-scroll.
            activity.dotsContainer.removeAllViews();
            if (activity.carouselItems.size() >= 2) {
                for (int i = 0; i < activity.carouselItems.size(); i++) {
                    View dot = new View(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(activity,
                            8.0F), AutoSizeUtils.mm2px(activity, 8.0F));
                    params.rightMargin = AutoSizeUtils.mm2px(activity, 8.0F);
                    activity.dotsContainer.addView(dot, params);
                }
            }
            if (!activity.carouselItems.isEmpty()) {
                activity.showCarouselItem(0, false);
                // FocusRunnable is posted to prevButton only while no key has been pressed yet, so it cannot
                // act after the user has started moving focus.
                activity.restartAutoScroll();
                if (!activity.userInteracted) {
                    activity.prevButton.post(new FocusRunnable(activity));
                }
            }
        }
        // Only the rows request passes an error; the other two pass null. With nothing to show, a
        // loading text with the spinner appears while any request is pending; once all three are
        // done, the error or a default text appears without the spinner.
        boolean allLoaded = activity.recommendLoaded && activity.listingLoaded && activity.categoriesLoaded;
        if (allItems.isEmpty() && activity.carouselItems.isEmpty()) {
            String errorMsg;
            if (allLoaded) {
                if (msg == null) {
                    errorMsg = SharkSecrets.r(new int[]{12751, 18811, 40654, 59170, 15428, 28490, 39147, 56308, 10554,
                            25451}, -1573076334);
                } else {
                    errorMsg = msg;
                }
            } else {
                errorMsg = SharkSecrets.r(new int[]{54645, 20601, 40552, 5156}, -1573076334);
            }
            activity.showMessage(errorMsg, !allLoaded);
        } else {
            activity.showMessage("", false);
        }
        // The card's parent becomes visible only when slides exist; INVISIBLE keeps its space so
        // the rows below do not shift.
        View card = activity.previewCard;
        View wrapper = card == null ? null : (View) card.getParent();
        if (wrapper != null) {
            wrapper.setVisibility(activity.carouselItems.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Wraps position into range and stores it in previewIndex before anything else, so rapid calls
     * always build on the latest index. Example with 4 slides: position -1 gives ((-1 % 4) + 4) %
     * 4 = 3, position 4 gives 0.
     */
    public final void showCarouselItem(int position, boolean animate) {
        if (carouselItems.isEmpty()) {
            return;
        }
        int size = carouselItems.size();
        int index = previewIndex = (position % size + size) % size;
        CarouselItem slide = (CarouselItem) carouselItems.get(index);
        Runnable updateViews = new Runnable() {
            @Override
            public final void run() {
                SharkHomeActivity activity = SharkHomeActivity.this;
                // Counter text is formatted with the 1-based index and the slide count, read when
                // the runnable runs.
                activity.counterText.setText(String.format(Locale.getDefault(),
                        SharkSecrets.r(new int[]{49230, 38334, 44422, 6895, 22528, 2170, 63003, 48699, 29837, 5103,
                        54697, 40815, 10649, 27437, 47584, 59014, 11375, 25705, 58086, 9758}, 532655014),
                        Integer.valueOf(activity.previewIndex + 1),
                        Integer.valueOf(activity.carouselItems.size())));
                activity.previewTitle.setText(slide.title);
                String rawSubtitle = slide.cover;
                String subtitle = "";
                String trimmed;
                if (rawSubtitle == null) {
                    trimmed = "";
                } else {
                    trimmed = rawSubtitle.trim();
                }
                // The subtitle is hidden when, after trimming, it equals the title.
                if (!trimmed.equals(slide.title)) {
                    subtitle = trimmed;
                }
                activity.subtitleText.setText(subtitle);
                activity.subtitleText.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
                activity.previewBadge.setVisibility(slide.poster ? View.VISIBLE : View.GONE);
                if (slide.poster) {
                    PosterLoader.loadPoster(slide.image, activity.previewImage, ViewStyleUtils.getAttrDimensionPx(activity), slide.title);
                }
                int accentColor = ViewStyleUtils.getThemeColorPrimary(activity);
                // The current dot is drawn 28 wide in the accent colour, the others 8 wide in a
                // fixed colour; dots exist only for two or more slides.
                for (int i = 0; i < activity.dotsContainer.getChildCount(); i++) {
                    View dot = activity.dotsContainer.getChildAt(i);
                    boolean current = i == activity.previewIndex;
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(AutoSizeUtils.mm2px(activity, 4.0F));
                    drawable.setColor(current ? accentColor : 1308622847);
                    dot.setBackground(drawable);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dot.getLayoutParams();
                    layoutParams.width = AutoSizeUtils.mm2px(activity, current ? 28.0F : 8.0F);
                    dot.setLayoutParams(layoutParams);
                }
            }
        };
        if (animate) {
            // Slide the card out to the left, swap the content, then slide it in from the right
            float offset = AutoSizeUtils.mm2px(this, 18.0F);
            // Cancelling first lets a new slide animation replace one still in flight instead of
            // stacking on it.
            previewCard.animate().cancel();
            previewCard.animate().alpha(0.0F).translationX(-offset).setDuration(160L).withEndAction(new Runnable() {
                @Override
                public final void run() {
                    updateViews.run();
                    SharkHomeActivity activity = SharkHomeActivity.this;
                    activity.previewCard.setTranslationX(AutoSizeUtils.mm2px(activity, 18.0F));
                    activity.previewCard.animate().alpha(1.0F).translationX(0.0F).setDuration(320L).start();
                }
            }).start();
        } else {
            updateViews.run();
        }
        // The preview image follows the carousel only while the header has focus, so a focused
        // row's preview is not overwritten by auto-scroll.
        if (focusedPosition == 0) {
            previewController.load(slide.image, slide.poster);
        }
    }

    /**
     * Does nothing until categories exist; selectedCategory must be a valid index. All per-tab
     * state is reset before the requests start so their callbacks find fresh lists and cleared
     * flags. The three callbacks capture newRequestId, so answers from an earlier tab are ignored
     * once this runs again.
     */
    public final void loadCategory() {
        List<ChannelInfo> categories = this.categories;
        if (categories != null && !categories.isEmpty()) {
            int newRequestId = requestId + 1;
            requestId = newRequestId;
            ChannelInfo category = this.categories.get(this.selectedCategory);
            recommendRows = new ArrayList<>();
            recommendItems = new ArrayList<>();
            historyItems = new ArrayList<>();
            categoriesLoaded = false;
            recommendLoaded = false;
            listingLoaded = false;
            carouselItems.clear();
            focusedPosition = 0;
            // Scrolling to the top and emptying the adapter stop rows of the previous tab from
            // showing while the new one loads.
            itemList.scrollToPosition(0);
            HomeListAdapter adapter = this.listAdapter;
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            showMessage(SharkSecrets.r(new int[]{54645, 20601, 40552, 5156}, -1573076334), true);
            int categoryId = category.id;
            String categoryName = category.name;
            ApiParser.RowsListener rowsCallback = new ApiParser.RowsListener() {
                public final void onRows(List<ParseState> rows, String error) {
                    int id = newRequestId;
                    SharkHomeActivity activity = SharkHomeActivity.this;
                    if (id != activity.requestId) {
                        return;
                    }
                    activity.recommendRows = rows;
                    activity.recommendLoaded = true;
                    SharkHomeActivity.applyHomeData(activity, id, error);
                }
            };
            OkHttpClient client = ApiParser.httpClient;
            String stamp = "";
            // If encoding fails the stamp stays empty and the request is still sent.
            try {
                stamp = URLEncoder.encode(SharkSecrets.stamp(),
                        SharkSecrets.r(new int[]{41339, 6205, 54198, 33868, 17862}, -813539577));
            } catch (Exception e) {}
            // The URL is built from ApiParser.baseUrl, a SharkSecrets.get value, fixed text, the stamp and
            // the category id, then passed through StringHelper.appendDecoded with one more piece;
            // RowsCallback carries the id and name to rowsCallback.
            StringBuilder builder = new StringBuilder().append(ApiParser.baseUrl)
                    .append(SharkSecrets.get(SharkSecrets.r(new int[]{41306, 6145, 54165, 33804, 17819}, -813539577)))
                    .append(SharkSecrets.r(new int[]{41233, 6173, 54169, 33804, 17819, 5623, 60166, 41892, 26910, 3684,
                    51322}, -813539577)).append(stamp)
                    .append(SharkSecrets.r(new int[]{41224, 6173, 54161, 33798, 17859}, -813539577)).append(categoryId);
            ApiParser.getText(StringHelper.appendDecoded(new int[]{41224, 6159, 54149, 33805, 17810, 5561, 60227}, -813539577, builder),
                    new RowsCallback(rowsCallback, categoryId, categoryName));
            ApiParser.loadMediaPage(category.id, new ApiParser.MediaListCallback() {
                @Override
                public final void onMediaList(List<HistoryItem> list, String error) {
                    int id = newRequestId;
                    SharkHomeActivity activity = SharkHomeActivity.this;
                    if (id != activity.requestId) {
                        return;
                    }
                    // A null list becomes an empty one so the size checks in applyHomeData do not
                    // fail.
                    activity.recommendItems = list == null ? new ArrayList<>() : list;
                    activity.listingLoaded = true;
                    SharkHomeActivity.applyHomeData(activity, newRequestId, null);
                }
            });
            int carouselCategoryId = category.id;
            ApiParser.LoadCallback carouselCallback = new SessionsCallback() {
                public final void onLoaded(List items) {
                    int id = newRequestId;
                    SharkHomeActivity activity = SharkHomeActivity.this;
                    if (id != activity.requestId) {
                        return;
                    }
                    // This is the only callback that sets categoriesLoaded, which applyHomeData
                    // needs before it fills the carousel.
                    activity.historyItems = items;
                    activity.categoriesLoaded = true;
                    SharkHomeActivity.applyHomeData(activity, id, null);
                }
            };
            ApiParser.getText(ApiParser.baseUrl + SharkSecrets.get(SharkSecrets.r(new int[]{41310, 6150, 54147, 33813, 17819, 5622, 60161},
                    -813539577)) + SharkSecrets.r(new int[]{41233, 6154, 54161, 33813, 17819, 5603, 60189, 41911, 26890,
                    3659, 51246, 33511, 13342}, -813539577) + carouselCategoryId, new JsonListCallback(carouselCallback));
        }
    }

    @Override
    public final void init() {
        // The three shade views get gradients built from the same theme colour, each null-checked
        // before use.
        int themeColor = ViewStyleUtils.resolveAttrData(this, 2130968963);
        View sideShade = findViewById(2131362257);
        if (sideShade != null) {
            sideShade.setBackground(ViewStyleUtils.createGradient(GradientDrawable.Orientation.LEFT_RIGHT, themeColor, 0.96F, 0.78F, 0.35F,
                    0.0F));
        }
        ViewStyleUtils.setGradientBackground(findViewById(2131362256), themeColor);
        View bottomShade = findViewById(2131362258);
        if (bottomShade != null) {
            bottomShade.setBackground(ViewStyleUtils.createGradient(GradientDrawable.Orientation.TOP_BOTTOM, themeColor, 0.85F, 0.4F, 0.0F));
        }
        previewController = new CrossFadeImageLoader((ImageView) findViewById(2131361891), (ImageView) findViewById(2131361892));
        categoryList = (TvRecyclerView) findViewById(2131362334);
        itemList = (RecyclerView) findViewById(2131362184);
        messageContainer = findViewById(2131362140);
        messageText = (TextView) findViewById(2131362322);
        focusOverlay = findViewById(2131362225);
        shortcutText = (TextView) findViewById(2131362227);
        leftTabText = (TextView) findViewById(2131362229);
        actionText = (TextView) findViewById(2131362228);
        ribbonText = (TextView) findViewById(2131362226);
        itemList.setLayoutManager(new AlignLayoutManager(this, AutoSizeUtils.mm2px(this, 352.0F)));
        // The header with the carousel card is inflated into itemList and handed to f10, which
        // places it at adapter position 0, so data row n sits at position n + 1.
        View header = LayoutInflater.from(this).inflate(2131558513, itemList, false);
        previewCard = header.findViewById(2131362082);
        previewBadge = header.findViewById(2131362081);
        previewImage = (ImageView) header.findViewById(2131362080);
        counterText = (TextView) header.findViewById(2131362078);
        previewTitle = (TextView) header.findViewById(2131362083);
        subtitleText = (TextView) header.findViewById(2131362075);
        prevButton = (TextView) header.findViewById(2131362079);
        nextButton = (TextView) header.findViewById(2131362077);
        dotsContainer = (LinearLayout) header.findViewById(2131362076);
        ViewStyleUtils.setTintedCompoundDrawable(prevButton, 2131231050, 22.0F);
        ViewStyleUtils.setTintedCompoundDrawable(nextButton, 2131231043, 20.0F);
        // The header starts invisible; applyHomeData later sets the visibility of the card's
        // parent.
        header.setVisibility(View.INVISIBLE);
        listAdapter = new HomeListAdapter(header, new ListCallback(this));
        // With no item animator, RecyclerView does not animate rows on change, leaving their alpha
        // to updateRowAlpha.
        itemList.setItemAnimator(null);
        itemList.setAdapter(listAdapter);
        itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Rows that scroll into view get their alpha set at once, without animation.
                SharkHomeActivity.this.updateRowAlpha(false);
            }
        });
        // Binds each tab's label and marks it selected when its layout position equals
        // selectedCategory, so tabs bound later still show the right state.
        categoryAdapter = new ItemBinder(2131558481, null) {
            @Override
            public final void bind(ItemViewHolder holder, Object o) {
                ChannelInfo category = (ChannelInfo) o;
                ViewUtils.makeFocusable(holder.itemView);
                ((TextView) holder.getView(2131362166)).setText(category.name);
                SharkHomeActivity.setTabSelected(holder.itemView,
                        holder.getLayoutPosition() == SharkHomeActivity.this.selectedCategory);
            }
        };
        // Orientation 0 lays the tabs out horizontally.
        categoryList.setLayoutManager(new V7LinearLayoutManager(this, 0));
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemListener(new TvRecyclerView.ir() {
            @Override
            public final void fw(int position) {
                // Switching tabs is delayed so that quickly moving across them does not load each one
                SharkHomeActivity activity = SharkHomeActivity.this;
                // Each new position replaces the pending one and restarts the 600 ms timer, so
                // only the tab focus rests on gets loaded.
                activity.pendingCategory = position;
                activity.uiHandler.removeCallbacks(activity.selectTask);
                activity.uiHandler.postDelayed(activity.selectTask, 600L);
            }

            @Override
            public final void qx(int position) {
                SharkHomeActivity activity = SharkHomeActivity.this;
                // Cancels any delayed switch first; choosing the tab already shown moves focus to
                // the carousel instead of reloading.
                activity.uiHandler.removeCallbacks(activity.selectTask);
                if (position != activity.selectedCategory) {
                    SharkHomeActivity.selectCategory(activity, position);
                } else {
                    activity.prevButton.requestFocus();
                }
            }

            @Override
            public final void du() {}
        });
        findViewById(2131361915).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SharkHomeActivity.this.startActivity(new Intent(SharkHomeActivity.this, SharkSearchActivity.class));
            }
        });
        findViewById(2131361911).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SharkHomeActivity.this.startActivity(new Intent(SharkHomeActivity.this, SharkMineActivity.class));
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SharkHomeActivity.openCarouselItem(SharkHomeActivity.this, true);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SharkHomeActivity.openCarouselItem(SharkHomeActivity.this, false);
            }
        });
        // Left on prevButton steps back one slide and right on nextButton steps forward,
        // restarting the 8 second timer and consuming the key; other keys, or fewer than two
        // slides, fall through to normal focus movement.
        View.OnKeyListener carouselKeys = new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && SharkHomeActivity.this.carouselItems.size() >= 2) {
                    SharkHomeActivity activity = SharkHomeActivity.this;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && view == activity.prevButton) {
                        activity.showCarouselItem(activity.previewIndex - 1, true);
                        activity.restartAutoScroll();
                        return true;
                    }
                    if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return false;
                    }
                    if (view != activity.nextButton) {
                        return false;
                    }
                    activity.showCarouselItem(activity.previewIndex + 1, true);
                    activity.restartAutoScroll();
                    return true;
                }
                return false;
            }
        };
        prevButton.setOnKeyListener(carouselKeys);
        nextButton.setOnKeyListener(carouselKeys);
        // Registered on the decor view so every focus change in the window reaches focusListener;
        // onDestroy removes it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
        showMessage(SharkSecrets.r(new int[]{54645, 20601, 40552, 5156, 50000, 37577}, -1573076334), true);
        // On success the list is stored, the first tab selected, the adapter filled, i10 posted on
        // the tab list and the first category loaded; on failure an error text is shown without
        // the spinner.
        ApiParser.ChannelListCallback categoriesCallback = new ApiParser.ChannelListCallback() {
            @Override
            public final void onChannels(List<ChannelInfo> list, String error) {
                SharkHomeActivity activity = SharkHomeActivity.this;
                if (error == null && list != null) {
                    activity.categories = list;
                    activity.selectedCategory = 0;
                    activity.categoryAdapter.setItems(list);
                    TvRecyclerView tabs = activity.categoryList;
                    tabs.post(new TabFocusRunnable(tabs));
                    activity.loadCategory();
                    return;
                }
                String message = error == null
                        ? SharkSecrets.r(new int[]{15544, 33820, 34128, 3868, 6351, 40097}, -981805597)
                        : error;
                activity.showMessage(message, false);
            }
        };
        OkHttpClient client = ApiParser.httpClient;
        ApiParser.loadConfig(new ChannelResultCallback(categoriesCallback));
    }

    @Override
    public final void onDestroy() {
        // Removing every pending callback stops autoScrollTask, selectTask and previewUpdater from
        // running after the activity is gone.
        uiHandler.removeCallbacksAndMessages(null);
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        CrossFadeImageLoader controller = this.previewController;
        controller.primaryView.removeCallbacks(controller.delayedLoad);
        controller.pendingUrl = null;
        controller.currentKey = null;
        super.onDestroy();
    }

    /**
     * Restarts auto-scroll and, on the first tab once rows exist, patches only the first row when
     * the signature of PlaybackStore.getHistory() has changed since the rows were built. With entries and an existing
     * type 2 row it refills it; with entries and no such row it inserts one at position 1; with no
     * entries it removes an existing row.
     */
    @Override
    public final void onResume() {
        super.onResume();
        restartAutoScroll();
        if (categories != null && selectedCategory == 0 && recommendLoaded) {
            List history = PlaybackStore.getHistory();
            String signature = buildSignature(history);
            if (!signature.equals(lastSignature)) {
                lastSignature = signature;
                HomeListAdapter adapter = this.listAdapter;
                ArrayList historyList = (ArrayList) history;
                List recent = historyList.subList(0, Math.min(historyList.size(), 12));
                // The first row counts as the type 2 row only if the adapter is not empty and its
                // index is 2.
                boolean hasHistoryRow = !adapter.items.isEmpty() && ((ParseState) adapter.items.get(0)).index == 2;
                // Adapter positions are offset by one for the header view
                if (recent != null && !recent.isEmpty()) {
                    if (hasHistoryRow) {
                        ParseState row = (ParseState) adapter.items.get(0);
                        row.tokens.clear();
                        row.tokens.addAll(recent);
                        adapter.notifyItemChanged(1);
                    } else {
                        ParseState row = new ParseState();
                        row.text = SharkSecrets.r(new int[]{21731, 60846, 53528, 30784}, 1363371669);
                        row.index = 2;
                        row.tokens.addAll(recent);
                        adapter.items.add(0, row);
                        adapter.notifyItemInserted(1);
                    }
                } else if (hasHistoryRow) {
                    adapter.items.remove(0);
                    adapter.notifyItemRemoved(1);
                }
            }
        }
        ThrottledFetcher.fetch();
        // Runs once per process
        if (!isFinishing() && !ConfigFetcher.configLoaded) {
            ConfigFetcher.configLoaded = true;
            String reportValue = String.valueOf(1);
            // A Settings.Secure value is read under a key from SharkSecrets; null is replaced with
            // fixed text before URL-encoding, and any exception while building or sending the
            // first request is ignored.
            String deviceValue = Settings.Secure.getString(getContentResolver(),
                    SharkSecrets.r(new int[]{39081, 8673, 60018, 48629, 31863, 11275, 54000, 39548, 20732, 14230},
                    -317197738));
            OkHttpClient client = ApiParser.httpClient;
            try {
                ApiParser.getText(new StringBuilder().append(ApiParser.baseUrl)
                        .append(SharkSecrets.get(SharkSecrets.r(new int[]{41295, 6157, 54147}, -813539577)))
                        .append(SharkSecrets.r(new int[]{41233, 6157, 54165, 33815, 17815, 5607, 60183, 41868, 26903,
                        3625}, -813539577))
                        .append(URLEncoder.encode(deviceValue == null
                        ? SharkSecrets.r(new int[]{41306, 6175}, -813539577)
                        : deviceValue, SharkSecrets.r(new int[]{41339, 6205, 54198, 33868, 17862}, -813539577)))
                        .append(SharkSecrets.r(new int[]{41224, 6175, 54165, 33811, 17805, 5613, 60189, 41899, 26958},
                        -813539577))
                        .append(URLEncoder.encode(reportValue,
                        SharkSecrets.r(new int[]{41339, 6205, 54198, 33868, 17862}, -813539577)))
                        .append(SharkSecrets.r(new int[]{41224, 6154, 54168, 33792, 17808, 5610, 60183, 41897, 26958,
                        3680, 51249}, -813539577)).toString(), new NoOpCallback());
            } catch (Exception e) {}
            // The second request carries reportValue, and its result reaches UpdateDialogLoader,
            // built with this activity and the same value, through JsonCallbackAdapter.
            UpdateDialogLoader resultHandler = new UpdateDialogLoader(this, reportValue);
            StringBuilder builder = new StringBuilder().append(ApiParser.baseUrl)
                    .append(SharkSecrets.get(SharkSecrets.r(new int[]{41307, 6169, 54164, 33792, 17802, 5601},
                    -813539577)))
                    .append(SharkSecrets.r(new int[]{41233, 6175, 54165, 33811, 17805, 5613, 60189, 41899, 26958},
                    -813539577)).append(reportValue);
            ApiParser.getText(StringHelper.appendDecoded(new int[]{41224, 6154, 54168, 33792, 17808, 5610, 60183, 41897, 26958, 3680, 51249}, -813539577,
                    builder), new JsonCallbackAdapter(resultHandler));
        }
    }

    /**
     * prevButton opens with play true, nextButton with play false. A slide with a positive id
     * opens the detail screen, using image when set, otherwise cover when poster is true,
     * otherwise empty text. A slide with neither id nor title does nothing.
     */
    public static void openCarouselItem(SharkHomeActivity activity, boolean play) {
        if (!activity.carouselItems.isEmpty()) {
            CarouselItem slide = (CarouselItem) activity.carouselItems.get(activity.previewIndex);
            long videoId = slide.position;
            if (videoId > 0L) {
                HistoryItem item = new HistoryItem();
                item.id = videoId;
                item.title = slide.title;
                item.image = !TextUtils.isEmpty(slide.url) ? slide.url : slide.poster ? slide.image : "";
                item.source = slide.cover;
                activity.openDetail(item, play);
            } else if (!TextUtils.isEmpty(slide.title)) {
                // Entries without an id fall back to a search by title
                Intent intent = new Intent(activity, SharkSearchActivity.class);
                intent.putExtra(SharkSecrets.r(new int[]{48765, 1844, 52401, 39726, 23209, 2766, 62510}, -1573076334),
                        slide.title);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Only tabs currently on screen are restyled here; the rest pick up the state when
     * categoryAdapter binds them. Then the new tab is loaded.
     */
    public static void selectCategory(SharkHomeActivity activity, int position) {
        activity.selectedCategory = position;
        for (int i = 0; i < activity.categoryList.getChildCount(); i++) {
            View child = activity.categoryList.getChildAt(i);
            setTabSelected(child, activity.categoryList.getChildAdapterPosition(child) == activity.selectedCategory);
        }
        activity.loadCategory();
    }

    /**
     * A selected tab gets a bold label and a visible indicator; unselected ones keep the
     * indicator's space as INVISIBLE.
     */
    public static void setTabSelected(View view, boolean selected) {
        view.setSelected(selected);
        TextView label = (TextView) view.findViewById(2131362166);
        label.getPaint().setFakeBoldText(selected);
        label.invalidate();
        view.findViewById(2131362100).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Joins id and episodeName of the first 12 items as "id:episodeName;", so a change to either,
     * or to the order, gives a different signature. Example: items (5, 3) and (9, 0) give "5:3;9:0;".
     */
    public static String buildSignature(List<HistoryItem> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < Math.min(list.size(), 12); i++) {
            HistoryItem item = list.get(i);
            builder.append(item.id);
            builder.append(':');
            builder.append(item.episodeName);
            builder.append(';');
        }
        return builder.toString();
    }

    /**
     * No-op when focus was already outside the rows. Otherwise it drops a pending previewUpdater,
     * fades the overlay out, restores row alpha, points the preview back at the current slide and
     * restarts auto-scroll.
     */
    public final void leaveItemList() {
        if (focusedPosition == 0) {
            return;
        }
        focusedPosition = 0;
        uiHandler.removeCallbacks(previewUpdater);
        focusOverlay.animate().cancel();
        focusOverlay.animate().alpha(0.0F).setDuration(180L).start();
        updateRowAlpha(true);
        if (!carouselItems.isEmpty()) {
            CarouselItem slide = (CarouselItem) carouselItems.get(previewIndex);
            previewController.load(slide.image, slide.poster);
        }
        restartAutoScroll();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Any key press counts as interaction, which stops applyHomeData from posting b00
            // afterwards.
            userInteracted = true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Empty or null text hides the whole message area. loading shows the view 2131362141 and hides
     * the DeerView; otherwise the DeerView is shown with a fixed drawable.
     */
    public final void showMessage(String s, boolean loading) {
        boolean hasText = !TextUtils.isEmpty(s);
        messageContainer.setVisibility(hasText ? View.VISIBLE : View.GONE);
        messageText.setText(s == null ? "" : s);
        findViewById(2131362141).setVisibility(loading ? View.VISIBLE : View.GONE);
        DeerView deerView = (DeerView) findViewById(2131362142);
        if (!loading) {
            deerView.setDeer(2131230899);
        }
        deerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Removing before posting keeps at most one pending autoScrollTask; with one slide or none
     * nothing is posted.
     */
    public final void restartAutoScroll() {
        uiHandler.removeCallbacks(autoScrollTask);
        if (carouselItems.size() > 1) {
            uiHandler.postDelayed(autoScrollTask, 8000L);
        }
    }

    @Override
    public final void onBackPressed() {
        // While a row is focused, back returns focus to the carousel and scrolls to the top
        // instead of leaving the screen.
        if (focusedPosition > 0) {
            prevButton.requestFocus();
            itemList.smoothScrollToPosition(0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        // Auto-scroll stops while paused; onResume starts it again.
        uiHandler.removeCallbacks(autoScrollTask);
        super.onPause();
    }

    @Override
    public final int getLayoutId() {
        return 2131558430;
    }

    /**
     * Passes id, title, image, subtitle and the play flag as extras; a null item is ignored.
     */
    public final void openDetail(HistoryItem item, boolean play) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(this, SharkDetailActivity.class);
        intent.putExtra(SharkSecrets.r(new int[]{48736, 1854, 52396, 39696, 23202}, -1573076334), item.id);
        intent.putExtra(SharkSecrets.r(new int[]{48738, 1848, 52412, 39733, 23203}, -1573076334), item.title);
        intent.putExtra(SharkSecrets.r(new int[]{48742, 1848, 52395}, -1573076334), item.image);
        intent.putExtra(SharkSecrets.r(new int[]{48740, 1844, 52389, 39736, 23220, 2775, 62521}, -1573076334), item.source);
        intent.putExtra(SharkSecrets.r(new int[]{48759, 1828, 52412, 39734, 23190, 2768, 62507, 48260}, -1573076334),
                play);
        startActivity(intent);
    }

    // Rows above the focused one are hidden while the list has focus
    public final void updateRowAlpha(boolean animate) {
        for (int i = 0; i < itemList.getChildCount(); i++) {
            View child = itemList.getChildAt(i);
            int adapterPosition = itemList.getChildAdapterPosition(child);
            int focused = this.focusedPosition;
            float targetAlpha;
            // Rows from position 0 up to, but not including, the focused one go transparent.
            // Example: focused 3 hides the header and rows 1 and 2 and shows 3 onward. A child
            // with no adapter position (-1) stays visible.
            if (focused > 0 && adapterPosition >= 0 && adapterPosition < focused) {
                targetAlpha = 0.0F;
            } else {
                targetAlpha = 1.0F;
            }
            // Children already within 0.01 of the target are skipped so scrolling does not restart
            // animations; without animation, children with an Animation attached are left alone.
            if (!(Math.abs(child.getAlpha() - targetAlpha) < 0.01F)) {
                if (animate) {
                    child.animate().alpha(targetAlpha).setDuration(200L).start();
                } else if (child.getAnimation() == null) {
                    child.setAlpha(targetAlpha);
                }
            }
        }
    }
}
