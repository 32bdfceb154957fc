/*
 * Drives a TV search screen: key presses from an on-screen keyboard build a query in queryBuilder,
 * and each change either reloads a default browse view through loadContent or schedules search
 * after a short pause. loadContent shows saved history tags, hot-word tags and the first channel's
 * media page. search asks ApiParser for matches and fills the grid through showResults.
 * searchSequence is shared by every path: each new search or cleared query bumps it, and the
 * search callback drops replies that carry an older number. History is a JSON array kept in Hawk,
 * written when a result is opened and read back by loadHistory.
 */
package com.beldero.ui.activity;

import android.ApiParser;
import android.ChannelInfo;
import android.ChannelResultCallback;
import android.FocusKeyboardRunnable;
import android.HistoryItem;
import android.NoOpCallback;
import android.RankedItemRenderer;
import android.SearchResultCallback;
import android.TextParseCallback;
import android.ViewStyleUtils;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.beldero.R;
import com.beldero.base.App;
import com.beldero.base.BaseActivity;
import com.beldero.shark.SharkSecrets;
import com.beldero.ui.tv.DeerView;
import com.beldero.ui.tv.widget.SearchKeyboard;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;


import org.json.JSONArray;

public class SharkSearchActivity extends BaseActivity {

    public static final int INITIAL_INDEX = 0;

    public TextView queryText;
    public TextView titleText;
    public TextView resultCountText;
    public TextView statusText;
    public View emptyView;
    public DeerView deerView;
    public View historyHeader;
    public LinearLayout historyContainer;
    public View suggestionHeader;
    public LinearLayout suggestionContainer;
    public TvRecyclerView resultList;
    public RankedItemRenderer resultAdapter;
    /**
     * Starts empty; loadContent requests hot words only while this list is empty, and
     * refreshSuggestionViews shows at most the first six.
     */
    public List<String> hotWords = new ArrayList<>();
    /**
     * The single record of what the user has typed; the keyboard, history tags and hot-word tags
     * all rewrite it, while search and refreshSuggestionViews read its trimmed value.
     */
    public final StringBuilder queryBuilder = new StringBuilder();
    /**
     * Bound to the main looper so delayedSearch can touch views; onDestroy empties it.
     */
    public final Handler searchHandler = new Handler(Looper.getMainLooper());
    /**
     * Generation counter for searches: search takes ++searchSequence as its own number, and its
     * callback returns early unless the counter still holds that number, so a later search or an
     * emptied query discards older replies.
     */
    public int searchSequence = INITIAL_INDEX;

    /**
     * Posted with a 550 ms delay by the keyboard listener and removed on every key press, so only
     * the last key of a burst starts a search.
     */
    public final Runnable delayedSearch = new Runnable() {
        @Override
        public void run() {
            search();
        }
    };

    /**
     * Checked first by loadContent; when non-empty it is shown directly instead of requesting a
     * channel page.
     */
    public List<HistoryItem> results = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_shark_search;
    }

    @Override
    public final void init() {
        queryText = findViewById(R.id.sharkSearchQueryText);
        resultCountText = findViewById(R.id.sharkSearchResultCountText);
        titleText = findViewById(R.id.sharkSearchTitleText);
        statusText = findViewById(R.id.sharkSearchStatusText);
        emptyView = findViewById(R.id.sharkSearchEmptyView);
        deerView = findViewById(R.id.sharkSearchDeerView);
        historyHeader = findViewById(R.id.sharkSearchHistoryHeader);
        historyContainer = findViewById(R.id.sharkSearchHistoryContainer);
        suggestionHeader = findViewById(R.id.sharkSearchSuggestionHeader);
        suggestionContainer = findViewById(R.id.sharkSearchSuggestionContainer);
        resultList = findViewById(R.id.sharkSearchResultList);
        SearchKeyboard keyboard = findViewById(R.id.sharkSearchKeyboard);

        // Blinks the result dot: alpha goes from 1 to 0 over 560 ms, then reverses back, forever.
        Animation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(560);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.sharkSearchResultDot).startAnimation(anim);

        resultAdapter = new RankedItemRenderer(false, false);
        V7GridLayoutManager layoutManager = new V7GridLayoutManager(this, 5);
        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(resultAdapter);
        // The span count needs the measured width, so it is set after layout; until then the grid
        // keeps the 5 columns given above.
        resultList.post(() -> {
            int containerWidth = resultList.getWidth() - resultList.getPaddingLeft() - resultList.getPaddingRight();
            int itemWidth = AutoSizeUtils.mm2px(SharkSearchActivity.this, 154.0f);
            int spacing = AutoSizeUtils.mm2px(SharkSearchActivity.this, 18.0f);
            if (containerWidth > 0) {
                // Columns are how many items fit when each item carries one spacing, never fewer
                // than 2. With 1000 px usable, 154 px items and 18 px spacing: (1000 + 18) / 154 =
                // 6 columns. A zero width leaves the count unchanged.
                layoutManager.setSpanCount(Math.max(2, (containerWidth + spacing) / itemWidth));
            }
        });
        resultList.setOnItemListener(new TvRecyclerView.ir() {
            @Override
            public void du() {
            }

            @Override
            public void fw(int position) {
            }

            @Override
            public void qx(int position) {
                // qx looks the item up by position, records the current query in history, then
                // opens the detail screen; a missing item does nothing.
                HistoryItem item = (HistoryItem) resultAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // History is saved only here, when a result is opened, not when a search runs; an
                // empty or blank query is not saved.
                if (queryBuilder.length() > 0) {
                    String keyword = queryBuilder.toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Most recent first, no duplicates, capped at 8 entries: with history [a,
                        // b, c] and keyword b, the stored list becomes [b, a, c].
                        List<String> histories = new ArrayList<>(loadHistory());
                        histories.remove(keyword);
                        histories.add(INITIAL_INDEX, keyword);
                        JSONArray jsonArray = new JSONArray();
                        for (int i = INITIAL_INDEX; i < Math.min(histories.size(), 8); i++) {
                            jsonArray.put(histories.get(i));
                        }
                        // Same key that loadHistory reads, so the next refreshHistoryViews shows
                        // the new order.
                        Hawk.put(SharkSecrets.decodeInts(new int[]{51421, 29061, 47630,
                                60829, 11307, 31869, 33437,
                                51758, 139, 26621, 41381, 60246,
                                24001, 7984, 52712, 37510, 22641, 4223, 38649}, -1658218263), jsonArray.toString());
                    }
                }
                // Passes the item's id, title, cover and source to SharkDetailActivity as extras.
                Intent intent = new Intent(SharkSearchActivity.this, SharkDetailActivity.class);
                intent.putExtra(SharkSecrets.decodeInts(new int[]{58339, 23229, 37167,
                        50835, 1825}, -488220700), item.id);
                intent.putExtra(SharkSecrets.decodeInts(new int[]{58337, 23227, 37183,
                        50870, 1824}, -488220700), item.title);
                intent.putExtra(SharkSecrets.decodeInts(new int[]{58341, 23227, 37160}, -488220700), item.image);
                intent.putExtra(SharkSecrets.decodeInts(new int[]{58343, 23223, 37158, 50875, 1847, 22356, 43450}, -488220700), item.source);
                startActivity(intent);
            }
        });

        keyboard.setOnSearchKeyListener(new SearchKeyboard.SearchKeyListener() {
            @Override
            public void onKey(int action, String key) {
                // Action 0 clears the query, action 1 deletes its last character (ignored when the
                // query is empty), and any other action appends a non-empty key.
                if (action == 0) {
                    queryBuilder.setLength(INITIAL_INDEX);
                } else if (action == 1) {
                    if (queryBuilder.length() > 0) {
                        queryBuilder.deleteCharAt(queryBuilder.length() - 1);
                    }
                } else if (!TextUtils.isEmpty(key)) {
                    queryBuilder.append(key);
                }
                queryText.setText(queryBuilder.toString());
                // Any pending search is cancelled before deciding what to do next, so a blank
                // query never fires a stale search.
                searchHandler.removeCallbacks(delayedSearch);
                if (queryBuilder.toString().trim().isEmpty()) {
                    // Bumping the counter makes a search still in flight drop its reply when it
                    // arrives, since its number no longer matches.
                    searchSequence++;
                    loadContent();
                } else {
                    resultCountText.setText(SharkSecrets.decodeInts(new int[]{41927, 9931,
                            13801, 48270, 3154}, -1658218263));
                    // Debounce: typing 'ab' quickly posts a search for 'a', removes it on 'b', and
                    // only the 'ab' search runs 550 ms after the last key.
                    searchHandler.postDelayed(delayedSearch, 550L);
                }
            }
        });

        // A query passed in the launching intent is searched at once without the delay; otherwise
        // the browse view loads.
        String incoming = getIntent().getStringExtra(SharkSecrets.decodeInts(new int[]{51407, 29062,
                47619, 60828, 11291, 31868, 33436}, -1658218263));
        if (!TextUtils.isEmpty(incoming)) {
            queryBuilder.append(incoming);
            queryText.setText(incoming);
            search();
        } else {
            loadContent();
        }
        // Runs on the key grid's message queue, after init returns.
        keyboard.recyclerView.post(new FocusKeyboardRunnable(keyboard));
    }

    /**
     * Resets the screen to its browse state. Titles, history tags and hot-word tags are redrawn.
     * The grid is filled from the first source available, in this order: cached results, the first
     * channel of ApiParser.channels, or the first channel of a freshly loaded config.
     */
    public final void loadContent() {
        titleText.setText(SharkSecrets.decodeInts(new int[]{47177, 58379, 55762, 28347}, -1658218263));
        resultCountText.setText(SharkSecrets.decodeInts(new int[]{43949, 11269, 62941, 46780,
                18361, 8974, 56115, 44627, 32219}, -1658218263));
        refreshHistoryViews();
        refreshSuggestionViews();
        // Hot words are requested only while none are held, before the grid's source is chosen.
        if (hotWords.isEmpty()) {
            String hotSearchUrl = ApiParser.baseUrl + SharkSecrets.get(SharkSecrets.decodeInts(new int[]{41286, 6150, 54148}, -813539577));
            ApiParser.getText(hotSearchUrl, new TextParseCallback(new ApiParser.ParseCallback() {
                @Override
                public void onParsed(List<String> hotWords) {
                    // The parameter shadows the field, so the assignment goes through
                    // SharkSearchActivity.this; an empty reply keeps the old list.
                    if (!hotWords.isEmpty()) {
                        SharkSearchActivity.this.hotWords = hotWords;
                        // Suggestions are redrawn only if the user has not started typing in the
                        // meantime.
                        if (queryBuilder.toString().trim().isEmpty()) {
                            refreshSuggestionViews();
                        }
                    }
                }
            }));
        }
        if (!results.isEmpty()) {
            showResults(results);
            return;
        }
        List<ChannelInfo> channels = ApiParser.channels;
        if (channels != null && !channels.isEmpty()) {
            int tid = channels.get(INITIAL_INDEX).id;
            // Passes the current counter without incrementing it; unlike search, loadContent never
            // starts a new generation.
            ApiParser.loadMediaPage(tid, new SearchResultCallback(SharkSearchActivity.this, searchSequence));
            return;
        }
        ApiParser.loadConfig(new ChannelResultCallback(new ApiParser.ChannelListCallback() {
            @Override
            public void onChannels(List<ChannelInfo> channels, String error) {
                // A null or empty channel list, including one delivered with an error, leaves the
                // grid as it was.
                if (channels == null || channels.isEmpty()) {
                    return;
                }
                int tid = channels.get(0).id;
                ApiParser.loadMediaPage(tid, new SearchResultCallback(SharkSearchActivity.this, searchSequence));
            }
        }));
    }

    /**
     * Rebuilds the history row from loadHistory: up to five keyword tags, then a clear tag, with
     * the header hidden when there is no history.
     */
    public final void refreshHistoryViews() {
        historyContainer.removeAllViews();
        List<String> histories = loadHistory();
        historyHeader.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
        for (String keyword : histories) {
            TextView tag = createTagView(keyword);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the whole query with the keyword and searches immediately,
                    // cancelling any debounced search.
                    queryBuilder.setLength(INITIAL_INDEX);
                    queryBuilder.append(keyword);
                    queryText.setText(keyword);
                    searchHandler.removeCallbacks(delayedSearch);
                    search();
                }
            });
            historyContainer.addView(tag);
            // The check follows addView, so the loop stops once five tags are shown; with eight
            // saved keywords only the first five appear, and the clear tag becomes a sixth child.
            if (historyContainer.getChildCount() >= 5) {
                break;
            }
        }
        if (!histories.isEmpty()) {
            TextView clear = createTagView(SharkSecrets.decodeInts(new int[]{42657,
                    59271}, -1658218263));
            ViewStyleUtils.setTintedCompoundDrawable(clear, R.drawable.ic_history_search_clear, 18.0f);
            clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores an empty string under this key and redraws from loadHistory, which
                    // treats an empty value as no history.
                    Hawk.put(SharkSecrets.decodeInts(new int[]{54447, 28151, 42620,
                            61935, 12377, 24591, 40687, 54876, 7417, 31631, 48599,
                            63268, 16819, 834, 53658, 36596, 17411, 3085, 35467}, -1989131845), "");
                    refreshHistoryViews();
                }
            });
            historyContainer.addView(clear);
        }
    }

    /**
     * Hot-word tags are shown only for a blank query; for typed text the container is emptied and
     * the header hidden.
     */
    public final void refreshSuggestionViews() {
        suggestionContainer.removeAllViews();
        boolean emptyQuery = queryBuilder.toString().trim().isEmpty();
        suggestionHeader.setVisibility(emptyQuery && !hotWords.isEmpty() ? View.VISIBLE : View.GONE);
        if (!emptyQuery) return;
        int count = Math.min(hotWords.size(), 6);
        for (int i = INITIAL_INDEX; i < count; i++) {
            String word = hotWords.get(i);
            // Each tag shows its 1-based rank, a separator and the word, for at most six words.
            TextView tag = createTagView((i + 1) + SharkSecrets.decodeInts(new int[]{51332, 29123}, -1658218263) + word);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queryBuilder.setLength(INITIAL_INDEX);
                    queryBuilder.append(word);
                    queryText.setText(word);
                    searchHandler.removeCallbacks(delayedSearch);
                    search();
                }
            });
            suggestionContainer.addView(tag);
        }
    }

    public final TextView createTagView(String text) {
        // Inflated against historyContainer without attaching, so it gets
        // LinearLayout.LayoutParams; the cast below relies on that, and the same tags also go into
        // suggestionContainer, which is also a LinearLayout.
        TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_hot_tag, historyContainer, false);
        tag.setText(text);
        tag.setMaxWidth(AutoSizeUtils.mm2px(this, 180.0f));
        tag.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
        // Sizes are given in AutoSize millimetre units and converted to pixels, so tags scale with
        // the screen.
        params.height = AutoSizeUtils.mm2px(this, 42.0f);
        params.rightMargin = AutoSizeUtils.mm2px(this, 10.0f);
        tag.setLayoutParams(params);
        tag.setMinWidth(INITIAL_INDEX);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.mm2px(this, 15.0f));
        return tag;
    }

    /**
     * Searches the trimmed query; a blank query falls back to loadContent without touching the
     * counter.
     */
    public final void search() {
        final String query = queryBuilder.toString().trim();
        if (TextUtils.isEmpty(query)) {
            loadContent();
            return;
        }
        // Claims a new generation before the request, so the callback can tell whether it still
        // belongs to the newest search.
        int sequence = ++searchSequence;
        historyHeader.setVisibility(View.GONE);
        suggestionHeader.setVisibility(View.GONE);
        titleText.setText(SharkSecrets.decodeInts(new int[]{59576}, -1658218263) + query + SharkSecrets.decodeInts(new int[]{59577, 29123,
                52478, 35319, 20822, 733, 58724}, -1658218263));
        resultCountText.setText(SharkSecrets.decodeInts(new int[]{41927, 9931,
                56934, 37065, 3154}, -1658218263));
        ApiParser.searchMedia(query, new ApiParser.MediaListCallback() {
            @Override
            public void onMediaList(List<HistoryItem> items, String error) {
                // Ignore results of searches that were superseded by a newer one.
                if (sequence != searchSequence) {
                    return;
                }
                int deerRes;
                // An error string takes precedence over any items: its text goes to the count
                // label and the grid switches to the empty view.
                if (error != null) {
                    resultCountText.setText(error);
                    showResults(null);
                    statusText.setText(SharkSecrets.decodeInts(new int[]{13521, 38056, 31522, 63655, 19217,
                            28560, 24732, 1576, 51485, 29730}, 1760374402));
                    // A hard-coded drawable resource id, handed to deerView after the branch.
                    deerRes = 2131230899;
                } else {
                    showResults(items);
                    // Only a non-empty result list shows a count and sends the report. It then
                    // returns before setDeer, so the deer image is left as it was.
                    if (items != null && !items.isEmpty()) {
                        resultCountText.setText(SharkSecrets.decodeInts(new int[]{444, 59818}, 1760374402)
                                + items.size() + SharkSecrets.decodeInts(new int[]{20717, 31074}, 1760374402));
                        if (!TextUtils.isEmpty(query)) {
                            // Reports the query together with the device id; failures are ignored.
                            try {
                                // A null id is replaced by a fixed string before encoding. The
                                // reply goes to NoOpCallback, and any exception while building the
                                // URL is swallowed, so the results stay on screen.
                                String deviceId = Settings.Secure.getString(App.instance.getContentResolver(),
                                        SharkSecrets.decodeInts(new int[]{41295, 6151, 54164, 33811, 17809, 5613,
                                        60182, 41882, 26906, 3696}, -813539577));
                                ApiParser.getText(new StringBuilder().append(ApiParser.baseUrl)
                                        .append(SharkSecrets.get(SharkSecrets.decodeInts(new int[]{41309, 6156, 54161,
                                        33811, 17821, 5612, 60205, 41911, 26902, 3684, 51240, 33521, 13399},
                                        -813539577)))
                                        .append(SharkSecrets.decodeInts(new int[]{41233, 6175, 54169, 33797, 17819,
                                        5611, 60220, 41892, 26910, 3697, 51322}, -813539577))
                                        .append(URLEncoder.encode(query,
                                        SharkSecrets.decodeInts(new int[]{41339, 6205, 54198, 33868, 17862},
                                        -813539577)))
                                        .append(SharkSecrets.decodeInts(new int[]{41224, 6157, 54165, 33815, 17815,
                                        5607, 60183, 41868, 26903, 3625}, -813539577))
                                        .append(URLEncoder.encode(deviceId == null
                                        ? SharkSecrets.decodeInts(new int[]{41306, 6175}, -813539577) : deviceId,
                                        SharkSecrets.decodeInts(new int[]{41339, 6205, 54198, 33868, 17862},
                                        -813539577)))
                                        .toString(), new NoOpCallback());
                            } catch (Exception ignored) {
                            }
                        }
                        return;
                    }
                    // A successful but empty reply clears the count and shows the status text and
                    // a second deer image.
                    resultCountText.setText("");
                    statusText.setText(SharkSecrets.decodeInts(new int[]{15468, 36483, 16493, 10162, 49893,
                            46356, 17888, 8289, 26524, 40085, 30606, 8723, 20718, 3325, 56871, 33102}, 1760374402));
                    deerRes = 2131230894;
                }
                deerView.setDeer(deerRes);
            }
        });
    }

    /**
     * Copies the items, so later changes to the caller's list do not reach the adapter. Null or
     * empty shows emptyView instead of the grid, and the list always scrolls back to the top.
     */
    public final void showResults(List<HistoryItem> items) {
        boolean available = items != null && !items.isEmpty();
        resultAdapter.setItems(available ? new ArrayList<>(items) : new ArrayList<HistoryItem>());
        resultList.setVisibility(available ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(available ? View.GONE : View.VISIBLE);
        resultList.scrollToPosition(INITIAL_INDEX);
    }

    /**
     * Reads the saved history JSON array. A missing or empty value, or text that fails to parse,
     * gives an empty list, and blank entries are skipped: ["a","","b"] yields [a, b].
     */
    public final List<String> loadHistory() {
        List<String> histories = new ArrayList<>();
        try {
            String raw = Hawk.get(SharkSecrets.decodeInts(new int[]{51421, 29061, 47630,
                    60829, 11307, 31869, 33437,
                    51758, 139, 26621, 41381, 60246, 24001, 7984,
                    52712, 37510, 22641, 4223, 38649}, -1658218263), "");
            if (TextUtils.isEmpty(raw)) {
                return histories;
            }
            JSONArray array = new JSONArray(raw);
            for (int i = INITIAL_INDEX; i < array.length(); i++) {
                String item = array.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    histories.add(item);
                }
            }
        } catch (Exception ignored) {
        }
        return histories;
    }

    @Override
    public final void onDestroy() {
        // Drops any pending delayedSearch, so search does not run against a destroyed activity's
        // views.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
