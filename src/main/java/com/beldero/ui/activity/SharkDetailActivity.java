/*
 * Shows the detail screen for one item. Intent extras seed the title, fallback title, source name
 * and auto-play flag, and a request keyed by the intent's long id then fills videoInfo; its groups
 * (sources, cast to PlaySource) feed a horizontal list, and the selected group's entries (cast to Episode) feed
 * a grid. The selection lives in selectedSeriesIndex and selectedEpisodeIndex, which
 * restoreSelection seeds from PlaybackStore.findHistory and which the list listeners, playCurrent and onResume all read
 * and write. playCurrent requires AppUtils.hasStoredUrl() to be true; otherwise it opens SharkLoginActivity and
 * sets pendingPlayAfterLogin so that onResume retries. A global focus listener slides the header
 * away while either list holds focus.
 */
package com.beldero.ui.activity;

import android.content.Intent;
import android.ItemViewHolder;
import android.BuilderUtil;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.HistoryItem;
import android.MediaDetail;
import android.Episode;
import android.ViewUtils;
import android.PlaySource;
import android.PosterLoader;
import android.CrossFadeImageLoader;
import android.AppUtils;
import android.StringHelper;
import android.DetailLoadCallback;
import android.PlayConfig;
import android.ItemBinder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.ApiParser;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.ViewStyleUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.PlaybackStore;

import androidx.media.R;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.beldero.base.App;
import com.beldero.base.BaseActivity;
import com.beldero.shark.SharkSecrets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state sits in public instance fields that init fills. Most methods must cope with videoInfo
 * still being null, because the request answers later and may fail.
 */
public class SharkDetailActivity extends BaseActivity {
    /**
     * Static, so every instance shares one interpolator for the header slide.
     */
    public static final DecelerateInterpolator focusInterpolator = new DecelerateInterpolator(1.8f);

    /**
     * Built from two ImageViews in init; onDestroy removes its pending callback and clears its
     * pendingUrl and currentKey fields.
     */
    public CrossFadeImageLoader posterLoader;
    public TextView titleView;
    public TextView subtitleView;
    public TextView descriptionView;
    public TextView statusView;
    public LinearLayout tagContainer;
    public View headerView;
    public View headerInfoView;
    public TvRecyclerView seriesRecyclerView;
    public TvRecyclerView episodeRecyclerView;
    public TextView playButton;
    public TextView favoriteButton;
    public ItemBinder seriesAdapter;
    public ItemBinder episodeAdapter;
    public V7GridLayoutManager gridLayoutManager;

    /**
     * Stays null until a successful response with at least one group, so every non-null path can
     * assume sources is non-empty.
     */
    public MediaDetail videoInfo;
    /**
     * Read from the intent; it stands in for videoInfo.thumbnail when the response leaves that empty, and
     * it drives the poster before data arrives.
     */
    public String fallbackTitle;
    public String sourceName;
    /**
     * Cleared just before its single playCurrent call, so a later reload never starts playback
     * again.
     */
    public boolean autoPlayOnLoad;
    /**
     * Set when playCurrent redirects to login; onResume consumes it once AppUtils.hasStoredUrl() turns true.
     */
    public boolean pendingPlayAfterLogin;
    /**
     * Index into videoInfo.sources; selectedEpisodeIndex indexes the episodes list of that group.
     */
    public int selectedSeriesIndex;
    public int selectedEpisodeIndex;
    /**
     * True while focus is inside either list; it drives the header animation and the first press
     * of back.
     */
    public boolean childFocused;

    @Override public final int getLayoutId() { return 2131558429; }

    @Override
    public final void init() {
        int accent = ViewStyleUtils.resolveAttrData(this, 2130968963);
        findViewById(2131362257).setBackground(ViewStyleUtils.createGradient(GradientDrawable.Orientation.LEFT_RIGHT,
                accent, 0.97f, 0.86f, 0.62f, 0.45f));
        ViewStyleUtils.setGradientBackground(findViewById(2131362256), accent);
        posterLoader = new CrossFadeImageLoader((ImageView) findViewById(2131361891), (ImageView) findViewById(2131361892));
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(2131362123);
        descriptionView = findViewById(androidx.appcompat.R.id.content);
        statusView = findViewById(2131362322);
        tagContainer = findViewById(2131362158);
        headerView = findViewById(2131362290);
        headerInfoView = findViewById(R.id.info);
        seriesRecyclerView = findViewById(2131362131);
        episodeRecyclerView = findViewById(2131362002);
        playButton = findViewById(2131361913);
        favoriteButton = findViewById(2131361909);
        ViewStyleUtils.setTintedCompoundDrawable(playButton, 2131231050, 22f);

        // The title extra is shown until the response replaces it; buildHistoryItem reads the same
        // extra (same SharkSecrets.r arguments) while videoInfo is null.
        titleView.setText(getIntent().getStringExtra(SharkSecrets.r(new int[]{35805, 12935, 63747, 44682, 28444}, 1335596565)));
        fallbackTitle = getIntent().getStringExtra(SharkSecrets.r(new int[]{35801, 12935, 63764}, 1335596565));
        sourceName = getIntent().getStringExtra(SharkSecrets.r(new int[]{35803, 12939, 63770, 44679, 28427, 16232, 49542}, 1335596565));
        autoPlayOnLoad = getIntent().getBooleanExtra(SharkSecrets.r(new int[]{35784, 12955, 63747, 44681, 28457, 16239, 49556, 35131}, 1335596565), false);
        // Passes an empty image, so before data only the title-based poster path can run.
        loadPoster(fallbackTitle, "");
        // Before data, the only possible tag is the source name, and the subtitle shows its
        // default text.
        refreshTags();

        favoriteButton.setOnClickListener(v -> {
            // Uses the intent id until data arrives; an id of 0 or less makes the click do
            // nothing, with no toast.
            long id = videoInfo == null ? getIntent().getLongExtra(SharkSecrets.r(new int[]{35807, 12929, 63763, 44719, 28445}, 1335596565), 0L) : videoInfo.id;
            if (id > 0) {
                HistoryItem item = buildHistoryItem();
                boolean favorite = false;
                if (item.id > 0) {
                    List<HistoryItem> list = PlaybackStore.getFavorites();
                    boolean removed = false;
                    // Scans from the end and stops at the first match, so one click removes at
                    // most one entry with this id.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).id == item.id) {
                            list.remove(i);
                            removed = true;
                            break;
                        }
                    }
                    if (removed) {
                        PlaybackStore.putList(SharkSecrets.r(new int[]{61918, 18562, 33554, 54416, 5398, 17752, 48023, 62247, 14726, 24312, 39094, 53865, 25812, 9781}, -1824278422), list);
                    } else {
                        // A new entry goes to the front and the stored list is capped at 80; with
                        // 81 entries a copy of the first 80 is saved, dropping the last one.
                        list.add(0, item);
                        PlaybackStore.putList(SharkSecrets.r(new int[]{61918, 18562, 33554, 54416, 5398, 17752, 48023, 62247, 14726, 24312, 39094, 53865, 25812, 9781}, -1824278422),
                                list.size() > 80 ? new ArrayList<>(list.subList(0, 80)) : list);
                    }
                    // True only when the entry was added, not when it was removed.
                    favorite = !removed;
                    ApiParser.reportPlay(item, favorite);
                }
                // The button re-reads the state through PlaybackStore.isFavorite rather than using the local flag.
                refreshFavoriteButton();
                // The favorite flag picks between two int pairs in the encoded message, so the
                // toast text differs for adding and removing.
                Toast.makeText(this, SharkSecrets.r(new int[]{54875, favorite ? 24654 : 24888, favorite ? 43026 : 38143, 52176, 60086}, 1335596565), Toast.LENGTH_SHORT).show();
            }
        });
        refreshFavoriteButton();
        playButton.setOnClickListener(v -> playCurrent());

        // Selection is drawn only at bind time, which is why every change of selectedSeriesIndex
        // is followed by notifyDataSetChanged.
        seriesAdapter = new ItemBinder(2131558483, null) {
            @Override
            public void bind(ItemViewHolder holder, Object data) {
                PlaySource group = (PlaySource) data;
                ViewUtils.makeFocusable(holder.itemView);
                holder.setText(2131362166, group.name);
                holder.itemView.setSelected(holder.getLayoutPosition() == selectedSeriesIndex);
            }
        };
        // Marks the text of the entry at selectedEpisodeIndex as selected; it is rebound through
        // setItems in refreshEpisodeGrid.
        episodeAdapter = new ItemBinder(2131558482, null) {
            @Override
            public void bind(ItemViewHolder holder, Object data) {
                Episode episode = (Episode) data;
                ViewUtils.makeFocusable(holder.itemView);
                TextView text = (TextView) holder.getView(2131362376);
                text.setText(episode.name);
                text.setSelected(holder.getLayoutPosition() == selectedEpisodeIndex);
            }
        };
        // Orientation 0 lays the groups out as one horizontal strip.
        seriesRecyclerView.setLayoutManager(new V7LinearLayoutManager(this, 0));
        seriesRecyclerView.setAdapter(seriesAdapter);
        // Starts at 8 columns; refreshEpisodeGrid replaces this from measured label widths once
        // data arrives.
        gridLayoutManager = new V7GridLayoutManager(this, 8);
        episodeRecyclerView.setLayoutManager(gridLayoutManager);
        episodeRecyclerView.setAdapter(episodeAdapter);
        seriesRecyclerView.setOnItemListener(new TvRecyclerView.ir() {
            @Override public void fw(int position) { }
            @Override public void du() { }
            @Override public void qx(int position) {
                // Ignored before data, for an out-of-range position, or for the group already
                // selected. The entry index is only clamped down: entry 12 moving to a group of 5
                // becomes 4.
                if (videoInfo != null && position >= 0 && position < videoInfo.sources.size() && position != selectedSeriesIndex) {
                    selectedSeriesIndex = position;
                    selectedEpisodeIndex = Math.min(selectedEpisodeIndex, ((PlaySource) videoInfo.sources.get(position)).episodes.size() - 1);
                    seriesAdapter.notifyDataSetChanged();
                    refreshEpisodeGrid();
                }
            }
        });
        episodeRecyclerView.setOnItemListener(new TvRecyclerView.ir() {
            @Override public void fw(int position) { }
            @Override public void du() { }
            // Plays at once; playCurrent resets the index to 0 if it is outside the current group.
            @Override public void qx(int position) { selectedEpisodeIndex = position; playCurrent(); episodeAdapter.notifyDataSetChanged(); }
        });
        // Registered on the decor view's tree so it sees focus moves anywhere in the window;
        // onDestroy removes it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
        statusView.setText(SharkSecrets.r(new int[]{57546, 26054, 43991, 8603, 3028, 23101, 44901}, 1335596565));
        // Focus starts outside both lists, which matches the initial childFocused value of false.
        playButton.requestFocus();
        // Defaults to 0 when the extra is absent and is appended as the last part of the request
        // path.
        long cid = getIntent().getLongExtra(SharkSecrets.r(new int[]{35807, 12929, 63763, 44719, 28445}, 1335596565), 0L);
        ApiParser.getText(ApiParser.baseUrl + SharkSecrets.get(SharkSecrets.r(new int[]{41310, 6149, 54161, 33816}, -813539577)) + SharkSecrets.r(new int[]{41233, 6144, 54164, 33884}, -813539577) + cid,
                new DetailLoadCallback(new ApiParser.DetailView() {
                    @Override public void onResult(MediaDetail info, String error) {
                        // A response that arrives after the activity started finishing is dropped,
                        // so no views are touched.
                        if (isFinishing()) return;
                        // The error text wins; otherwise a fixed message covers a null or
                        // group-less result, and videoInfo stays null.
                        if (error != null || info == null || info.sources.isEmpty()) {
                            statusView.setText(error != null ? error : SharkSecrets.r(new int[]{44084, 7899, 57764, 33143, 16763, 699, 62582, 20369}, -2022841661));
                            return;
                        }
                        videoInfo = info;
                        // Filling thumbnail here lets getDisplayTitle and loadPoster use one value from
                        // now on.
                        if (TextUtils.isEmpty(info.thumbnail)) {
                            videoInfo.thumbnail = fallbackTitle;
                        }
                        // A source name from the intent takes priority; videoInfo.category only fills an
                        // empty one.
                        if (TextUtils.isEmpty(sourceName) && !TextUtils.isEmpty(videoInfo.category)) {
                            sourceName = videoInfo.category;
                        }
                        // Now that an image may exist, loadPoster prefers it over the title.
                        loadPoster(videoInfo.thumbnail, videoInfo.cover);
                        titleView.setText(info.title);
                        String des = info.description;
                        // Three encoded replacements and a trim clean the description; a missing
                        // one becomes empty text.
                        descriptionView.setText(TextUtils.isEmpty(des) ? "" : des.replaceAll(SharkSecrets.r(new int[]{35733, 12981, 63785, 44760, 28452, 16168, 49611}, 1335596565), SharkSecrets.r(new int[]{35721}, 1335596565))
                                .replace(SharkSecrets.r(new int[]{35727, 12928, 63765, 44693, 28425, 16184}, 1335596565), SharkSecrets.r(new int[]{35721}, 1335596565))
                                .replaceAll(SharkSecrets.r(new int[]{35829, 12957, 63836}, 1335596565), SharkSecrets.r(new int[]{35721}, 1335596565)).trim());
                        // Fill in a missing title or source on the stored entries of this item.
                        long id = videoInfo.id;
                        // Both stored lists are patched the same way and written back only when a
                        // field actually changed, so repeated loads don't rewrite them.
                        String displayTitle = getDisplayTitle();
                        String source = getSourceName();
                        // Skipped when the id is not positive or no display title exists; a source
                        // name alone never triggers the patch.
                        if (id > 0 && !TextUtils.isEmpty(displayTitle)) {
                            List<HistoryItem> records = PlaybackStore.getHistory();
                            boolean changed = false;
                            for (HistoryItem record : records) {
                                if (record.id != id) continue;
                                if (TextUtils.isEmpty(record.image)) {
                                    record.image = displayTitle;
                                    changed = true;
                                }
                                if (TextUtils.isEmpty(record.source) && !TextUtils.isEmpty(source)) {
                                    record.source = source;
                                    changed = true;
                                }
                            }
                            if (changed) {
                                PlaybackStore.putList(SharkSecrets.r(new int[]{10326, 37130, 23194, 3352, 52382, 40144, 25105, 10919, 57355, 34667, 16675, 3066, 48465}, -599628842), records);
                            }
                            List<HistoryItem> favorites = PlaybackStore.getFavorites();
                            boolean favoritesChanged = false;
                            for (HistoryItem record : favorites) {
                                if (record.id != id) continue;
                                if (TextUtils.isEmpty(record.image)) {
                                    record.image = displayTitle;
                                    favoritesChanged = true;
                                }
                                if (TextUtils.isEmpty(record.source) && !TextUtils.isEmpty(source)) {
                                    record.source = source;
                                    favoritesChanged = true;
                                }
                            }
                            if (favoritesChanged) {
                                PlaybackStore.putList(SharkSecrets.r(new int[]{61918, 18562, 33554, 54416, 5398, 17752, 48023, 62247, 14726, 24312, 39094, 53865, 25812, 9781}, -1824278422), favorites);
                            }
                        }
                        // restoreSelection must run before the adapters bind, or rows would be
                        // marked at the stale indices.
                        refreshFavoriteButton();
                        restoreSelection();
                        seriesAdapter.setItems(info.sources);
                        // The group strip is hidden when there is only one group.
                        seriesRecyclerView.setVisibility(info.sources.size() > 1 ? View.VISIBLE : View.GONE);
                        refreshEpisodeGrid();
                        refreshTags();
                        updateEpisodeLabel();
                        // The flag is cleared first, so a login redirect inside playCurrent can't
                        // cause a second auto-play.
                        if (autoPlayOnLoad) { autoPlayOnLoad = false; playCurrent(); }
                    }
                }));
    }

    /**
     * Acts only when the in-list state flips, so moving between rows of the lists doesn't restart
     * the animations.
     */
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // A null newFocus leaves childFocused and the header unchanged.
            if (newFocus == null) return;
            boolean focusedChild = ViewStyleUtils.isDescendantOf(seriesRecyclerView, newFocus) || ViewStyleUtils.isDescendantOf(episodeRecyclerView, newFocus);
            if (childFocused != focusedChild) {
                childFocused = focusedChild;
                // Slide the header out of view while the series or episode lists hold focus.
                float translation = focusedChild ? -(AutoSizeUtils.mm2px(SharkDetailActivity.this, 60f) + headerInfoView.getHeight()) : 0f;
                // Cancelling first makes a quick back-and-forth start from the header's current
                // position.
                headerView.animate().cancel();
                headerView.animate().translationY(translation).setDuration(300).setInterpolator(focusInterpolator).start();
                // The fade runs in 220 ms, shorter than the 300 ms slide, so the info is gone
                // before the header settles.
                headerInfoView.animate().alpha(focusedChild ? 0f : 1f).setDuration(220).start();
                ((TextView) findViewById(2131361997)).setText(focusedChild && videoInfo != null
                        ? StringHelper.appendDecoded(new int[]{35721, 13006, 63936, 44742, 28505, 44810, 22323}, 1335596565, new StringBuilder().append(videoInfo.title))
                        : SharkSecrets.r(new int[]{7072, 42024}, 1335596565));
            }
        }
    };

    /**
     * Returns without change before data or when the group index is out of range.
     */
    public final void refreshEpisodeGrid() {
        if (videoInfo == null || selectedSeriesIndex < 0 || selectedSeriesIndex >= videoInfo.sources.size()) return;
        PlaySource group = (PlaySource) videoInfo.sources.get(selectedSeriesIndex);
        // The widest label is measured in pixels at the 17-unit text size; it starts at 1 so the
        // divisor below is never zero.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AutoSizeUtils.mm2px(this, 17f));
        Rect bounds = new Rect();
        int widest = 1;
        for (Episode episode : (List<Episode>) group.episodes) {
            String name = episode.name;
            if (name == null) {
                // A null name is measured as empty text.
                name = "";
            }
            paint.getTextBounds(name, 0, name.length(), bounds);
            widest = Math.max(widest, bounds.width());
        }
        // As many columns as the widest episode label allows, between 1 and 10.
        gridLayoutManager.setSpanCount(Math.max(1, Math.min(10,
                (getResources().getDisplayMetrics().widthPixels - AutoSizeUtils.mm2px(this, 128f))
                        / Math.max(1, AutoSizeUtils.mm2px(this, 50f) + widest))));
        // Span example for the count set above: width 1920, mm2px(128)=192, mm2px(50)=75 and
        // widest 45 give 1728/120=14, capped to 10.
        episodeAdapter.setItems(group.episodes);
        // Restores the grid focus to the restored or kept entry index after rebinding.
        episodeRecyclerView.setSelectedPosition(selectedEpisodeIndex);
        // The count and group name are shown only when the group has more than one entry;
        // otherwise just the name.
        statusView.setText(group.episodes.size() > 1
                ? SharkSecrets.r(new int[]{56024, 13006}, 1335596565) + group.episodes.size() + SharkSecrets.r(new int[]{35721, 42024, 63831, 44742, 28622, 16163, 49621}, 1335596565) + group.name
                : group.name);
        // Needed because the entry-count tag depends on which group is selected.
        refreshTags();
    }

    public final void refreshTags() {
        // Tags are rebuilt from scratch, so repeated calls never duplicate them.
        tagContainer.removeAllViews();
        String artist = videoInfo == null || TextUtils.isEmpty(videoInfo.artist) ? "" : videoInfo.artist;
        // Uses a fixed encoded fallback when videoInfo.artist is empty or data hasn't arrived.
        subtitleView.setText(TextUtils.isEmpty(artist) ? SharkSecrets.r(new int[]{54488, 16553, 29329, 52771}, 1335596565) : artist);
        subtitleView.setVisibility(View.VISIBLE);
        String title = videoInfo == null ? titleView.getText().toString() : videoInfo.title;
        // The source tag is skipped when its trimmed text equals the title: videoInfo.title after
        // load, the shown title before it.
        if (!TextUtils.isEmpty(sourceName) && !sourceName.trim().equals(title)) addTag(sourceName);
        if (videoInfo != null) {
            if (!TextUtils.isEmpty(videoInfo.year)) addTag(videoInfo.year);
            if (!TextUtils.isEmpty(videoInfo.region)) addTag(videoInfo.region);
            if (!TextUtils.isEmpty(videoInfo.remarks)) {
                // After two encoded replacements, only the text before the first '/' is kept; a
                // '/' at position 0 or none keeps the whole string.
                String token = videoInfo.remarks.replace(SharkSecrets.r(new int[]{35721}, 1335596565), "").replace(SharkSecrets.r(new int[]{35717}, 1335596565), SharkSecrets.r(new int[]{35718}, 1335596565));
                int index = token.indexOf('/');
                addTag(index > 0 ? token.substring(0, index) : token);
            }
        }
        if (videoInfo != null && !videoInfo.sources.isEmpty()) {
            // The group index is clamped only from above. An entry-count tag appears when the
            // group has more than one entry, and a group-count tag when there are several groups.
            int episodes = ((PlaySource) videoInfo.sources.get(Math.min(selectedSeriesIndex, videoInfo.sources.size() - 1))).episodes.size();
            if (episodes > 1) addTag(SharkSecrets.r(new int[]{56024, 13006}, 1335596565) + episodes + SharkSecrets.r(new int[]{35721, 42024}, 1335596565));
            if (videoInfo.sources.size() > 1) addTag(videoInfo.sources.size() + SharkSecrets.r(new int[]{35721, 21903, 34760, 8969}, 1335596565));
        }
        // An empty container is removed from layout instead of leaving blank space.
        tagContainer.setVisibility(tagContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public final void addTag(String value) {
        TextView tag = new TextView(this);
        tag.setText(value);
        tag.setSingleLine(true);
        tag.setTextColor(0xe6ffffff);
        // The size comes from mm2px already in pixels, so COMPLEX_UNIT_PX avoids scaling it a
        // second time.
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.mm2px(this, 14f));
        tag.setBackgroundResource(2131231106);
        int x = AutoSizeUtils.mm2px(this, 10f);
        int y = AutoSizeUtils.mm2px(this, 4f);
        tag.setPadding(x, y, x, y);
        // -2 is WRAP_CONTENT for both width and height; the right margin spaces consecutive tags.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.rightMargin = AutoSizeUtils.mm2px(this, 10f);
        tagContainer.addView(tag, params);
    }

    public final void playCurrent() {
        // Without login it shows a toast, remembers the request and opens the login screen;
        // onResume replays it.
        if (!AppUtils.hasStoredUrl()) {
            pendingPlayAfterLogin = true;
            Toast.makeText(this, SharkSecrets.r(new int[]{94, 25510, 35935, 52397, 2115, 23912, 47604, 65337, 7329}, 1335596565), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SharkLoginActivity.class));
            return;
        }
        if (videoInfo == null || videoInfo.sources.isEmpty()) {
            Toast.makeText(this, SharkSecrets.r(new int[]{61188, 22480, 38887, 8510, 984, 28067, 20104, 55480, 9361}, 1335596565), Toast.LENGTH_SHORT).show();
            return;
        }
        PlaySource group = (PlaySource) videoInfo.sources.get(selectedSeriesIndex);
        // An empty group returns silently, with no toast.
        if (group.episodes.isEmpty()) return;
        if (selectedEpisodeIndex < 0 || selectedEpisodeIndex >= group.episodes.size()) selectedEpisodeIndex = 0;
        // The record carries the chosen group index, entry index and entry name before it goes to
        // PlaybackStore.addHistory and ApiParser.reportStats.
        HistoryItem history = buildHistoryItem();
        history.flagIndex = selectedSeriesIndex;
        history.episodeIndex = selectedEpisodeIndex;
        history.episodeName = ((Episode) group.episodes.get(history.episodeIndex)).name;
        PlaybackStore.addHistory(history);
        ApiParser.reportStats(history);
        // Local copies freeze the selection used for the config built below.
        MediaDetail info = videoInfo;
        int seriesIndex = selectedSeriesIndex;
        int episodeIndex = selectedEpisodeIndex;
        PlayConfig config = new PlayConfig();
        config.id = String.valueOf(info.id);
        config.name = info.title;
        config.type = info.artist;
        config.des = info.description;
        config.sourceKey = SharkSecrets.r(new int[]{59130, 24486, 37942, 50100, 562}, -1589041938);
        config.seriesFlags = new ArrayList<>();
        config.seriesMap = new LinkedHashMap<>();
        JSONObject flagConfigs = new JSONObject();
        List<String> flags = new ArrayList<>();
        // Each group becomes one flag whose list holds a PlayConfig.Episode per entry, built from the entry's
        // name and url.
        for (Object element : info.sources) {
            PlaySource flagGroup = (PlaySource) element;
            String base = flagGroup.name == null ? "" : flagGroup.name;
            String flag = base;
            // Repeated flag names get a numbered suffix to stay unique.
            int suffix = 2;
            while (config.seriesMap.containsKey(flag)) {
                flag = BuilderUtil.of(base).append(SharkSecrets.r(new int[]{59049}, -1589041938)).append(suffix).toString();
                suffix++;
            }
            flags.add(flag);
            config.seriesFlags.add(new PlayConfig.SeriesFlag(flag));
            ArrayList<PlayConfig.Episode> urls = new ArrayList<>();
            for (Episode episode : (List<Episode>) flagGroup.episodes) {
                urls.add(new PlayConfig.Episode(episode.name, episode.url));
            }
            config.seriesMap.put(flag, urls);
            // The group's JSONArray is stored under its unique flag; groups without one add
            // nothing.
            JSONArray flagConfig = flagGroup.extras;
            if (flagConfig != null) {
                try {
                    flagConfigs.put(flag, flagConfig);
                } catch (Exception e) {
                }
            }
        }
        try {
            JSONObject playerConfig = new JSONObject();
            // All per-flag arrays sit under one key in a JSON string; any failure leaves playerCfg
            // empty.
            playerConfig.put(SharkSecrets.r(new int[]{59130, 24486, 37942, 50100, 562, 21107, 44212, 58384, 11943, 18902, 36754, 50519}, -1589041938), flagConfigs);
            config.playerCfg = playerConfig.toString();
        } catch (Exception e) {
            config.playerCfg = "";
        }
        if (!info.sources.isEmpty()) {
            // flags follows sources order, so the clamped group index finds that group's unique flag;
            // playIndex is clamped to the group's range.
            int flagIndex = Math.max(0, Math.min(seriesIndex, info.sources.size() - 1));
            config.playFlag = flags.get(flagIndex);
            config.playIndex = Math.max(0, Math.min(episodeIndex, Math.max(0, ((PlaySource) info.sources.get(flagIndex)).episodes.size() - 1)));
        }
        // The config travels through App.instance.sharedState, not intent extras, so the player is
        // started with a plain intent.
        App.instance.sharedState = config;
        startActivity(new Intent(this, SharkPlayActivity.class));
    }

    /**
     * Works before data too, taking the id and title from the intent; an empty title falls back to
     * the text on screen.
     */
    public final HistoryItem buildHistoryItem() {
        HistoryItem history = new HistoryItem();
        history.id = videoInfo == null ? getIntent().getLongExtra(SharkSecrets.r(new int[]{35807, 12929, 63763, 44719, 28445}, 1335596565), 0L) : videoInfo.id;
        String itemTitle = videoInfo == null ? getIntent().getStringExtra(SharkSecrets.r(new int[]{35805, 12935, 63747, 44682, 28444}, 1335596565)) : videoInfo.title;
        history.title = TextUtils.isEmpty(itemTitle) ? titleView.getText().toString() : itemTitle;
        history.image = getDisplayTitle();
        history.source = getSourceName();
        return history;
    }

    public final String getDisplayTitle() {
        // Priority: a non-empty videoInfo.thumbnail, then fallbackTitle, then an empty string.
        return videoInfo != null && !TextUtils.isEmpty(videoInfo.thumbnail) ? videoInfo.thumbnail : (fallbackTitle == null ? "" : fallbackTitle);
    }

    public final String getSourceName() {
        // Priority: sourceName, which may already hold videoInfo.category, then videoInfo.artist, then an
        // empty string.
        return !TextUtils.isEmpty(sourceName) ? sourceName : (videoInfo == null || TextUtils.isEmpty(videoInfo.artist) ? "" : videoInfo.artist);
    }

    public final void loadPoster(String title, String image) {
        // PosterLoader.loadPoster gets the title, or the image when the title is empty; posterLoader then gets the
        // image (false) or the title (true), and nothing when both are empty.
        PosterLoader.loadPoster(TextUtils.isEmpty(title) ? image : title, (ImageView) findViewById(2131361946), ViewStyleUtils.getAttrDimensionPx(this), titleView.getText().toString());
        if (!TextUtils.isEmpty(image)) posterLoader.load(image, false);
        else if (!TextUtils.isEmpty(title)) posterLoader.load(title, true);
    }

    public final void updateEpisodeLabel() {
        // No label change before data.
        if (videoInfo == null || videoInfo.sources.isEmpty()) return;
        HistoryItem history = PlaybackStore.findHistory(videoInfo.id);
        PlaySource group = (PlaySource) videoInfo.sources.get(selectedSeriesIndex);
        // The stored record's episodeIndex decides the branch: the selected entry's name when a record
        // exists, the first entry's name for a multi-entry group, or fixed text otherwise.
        playButton.setText(history != null && history.episodeIndex >= 0 && selectedEpisodeIndex < group.episodes.size()
                ? SharkSecrets.r(new int[]{62798, 19459, 40410, 52184, 28505, 16163}, 1335596565) + ViewUtils.formatNumber(((Episode) group.episodes.get(selectedEpisodeIndex)).name)
                : (group.episodes.size() > 1 ? SharkSecrets.r(new int[]{61188, 22480, 63831, 44742}, 1335596565) + ViewUtils.formatNumber(((Episode) group.episodes.get(0)).name) : SharkSecrets.r(new int[]{61794, 24989, 40410, 52184}, 1335596565)));
    }

    public final void restoreSelection() {
        // Resets to 0 and 0 so that a missing or negative record starts at the first group and
        // entry.
        selectedSeriesIndex = 0;
        selectedEpisodeIndex = 0;
        HistoryItem history = videoInfo == null ? null : PlaybackStore.findHistory(videoInfo.id);
        if (history != null && history.episodeIndex >= 0) {
            // Example: a stored group 3, entry 20 with two groups, where group 1 has 8 entries,
            // gives group 1, entry 7.
            selectedSeriesIndex = Math.max(0, Math.min(history.flagIndex, videoInfo.sources.size() - 1));
            selectedEpisodeIndex = Math.max(0, Math.min(history.episodeIndex, ((PlaySource) videoInfo.sources.get(selectedSeriesIndex)).episodes.size() - 1));
        }
    }

    public final void refreshFavoriteButton() {
        long id = videoInfo == null ? getIntent().getLongExtra(SharkSecrets.r(new int[]{35807, 12929, 63763, 44719, 28445}, 1335596565), 0L) : videoInfo.id;
        // The text, selected state and icon all switch together on the value from PlaybackStore.isFavorite.
        boolean favorite = PlaybackStore.isFavorite(id);
        favoriteButton.setText(favorite ? SharkSecrets.r(new int[]{54875, 22488, 31928}, 1335596565) : SharkSecrets.r(new int[]{61087, 46881}, 1335596565));
        favoriteButton.setSelected(favorite);
        ViewStyleUtils.setTintedCompoundDrawable(favoriteButton, favorite ? 2131231041 : 2131231040, 20f);
    }

    @Override public final void onBackPressed() {
        // The first back press only moves focus out of the lists, which makes the focus listener
        // restore the header; a second press leaves.
        if (childFocused) {
            playButton.requestFocus();
            return;
        }
        super.onBackPressed();
    }

    @Override public final void onResume() {
        super.onResume();
        if (videoInfo != null) {
            int seriesBefore = selectedSeriesIndex;
            int episodeBefore = selectedEpisodeIndex;
            // The stored position is re-read on every return, for example from the player.
            restoreSelection();
            // A group change rebinds the strip, and the grid through refreshEpisodeGrid; an
            // entry-only change rebinds just the grid.
            if (seriesBefore != selectedSeriesIndex) seriesAdapter.notifyDataSetChanged();
            if (seriesBefore != selectedSeriesIndex) refreshEpisodeGrid();
            else if (episodeBefore != selectedEpisodeIndex) episodeAdapter.notifyDataSetChanged();
            updateEpisodeLabel();
        }
        // A deferred play runs once and only after AppUtils.hasStoredUrl() reports true.
        if (pendingPlayAfterLogin && AppUtils.hasStoredUrl()) {
            pendingPlayAfterLogin = false;
            playCurrent();
        }
    }

    @Override public final void onDestroy() {
        // Removes the window listener and the poster loader's pending delayedLoad callback and clears its
        // pendingUrl and currentKey before super.onDestroy.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        CrossFadeImageLoader loader = posterLoader;
        loader.primaryView.removeCallbacks(loader.delayedLoad);
        loader.pendingUrl = null;
        loader.currentKey = null;
        super.onDestroy();
    }
}
