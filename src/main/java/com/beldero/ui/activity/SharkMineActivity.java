/*
 * Hosts the "mine" screen, where a six-entry sidebar switches a single detail panel between
 * history, favorites, playback options, theme and font pickers, account and device info. init
 * builds every row and listener once, then selectMenu and showCategory toggle the panels by the
 * shared selectedIndex. Focus drives navigation: focusing a sidebar entry selects it, clicking it
 * moves focus into the content, and both D-pad left and Back return focus to the sidebar. onResume
 * re-runs showCategory without forcing, so the history and favorites grid is replaced only when
 * its content signature has changed.
 */
package com.beldero.ui.activity;

import android.HistoryItem;
import android.PlaybackStore;
import android.RankedItemRenderer;
import android.SettingClickListener;
import android.SettingClickListener2;
import android.StringHelper;
import android.ThemeUtils;
import android.AppUtils;
import android.ViewStyleUtils;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldero.R;

import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.beldero.base.BaseActivity;
import com.beldero.shark.SharkSecrets;
import com.beldero.ui.tv.DeerView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 我的页面壳 - 深鲨版本。
 */
public class SharkMineActivity extends BaseActivity {

    /**
     * Sidebar labels, in category order: the index of each entry is the index that selectMenu,
     * showCategory and focusContent switch on, with 0 and 1 the two grid lists and 2 to 5 the
     * panels.
     */
    public static final String[] titles = new String[]{
            SharkSecrets.r(new int[]{43359, 61137, 55795, 23175}, 258233276),
            SharkSecrets.r(new int[]{17036, 61278, 14197, 32797}, 258233276),
            SharkSecrets.r(new int[]{17456, 64740, 55805, 31420}, 258233276),
            SharkSecrets.r(new int[]{31115, 4120, 7288, 40266}, 258233276),
            SharkSecrets.r(new int[]{44475, 51757}, 258233276),
            SharkSecrets.r(new int[]{29166, 55124}, 258233276)
    };
    /**
     * Icons paired by position with titles, so both arrays must keep the same length and order.
     */
    public static final int[] iconIds = new int[]{
            2131231042, 2131231040, 2131231058,
            2131231049, 2131231061, 2131231043
    };

    // 侧栏容器。
    public View sidebarView;
    /**
     * Content region; dispatchKeyEvent uses it to tell whether focus is inside the content or the
     * sidebar.
     */
    public View detailPanel;
    public TextView titleText, summaryText, clearButton;
    public TvRecyclerView gridView;
    public View emptyView;
    public TextView infoText;
    public DeerView deerView;
    public View listPanel, cachePanel, accountPanel;
    public View aboutPanel;
    public LinearLayout optionContainer;
    public RankedItemRenderer gridAdapter;
    /**
     * Sized from titles and filled in order by init, so menuItems[i] is always the sidebar row for
     * category i.
     */
    public final View[] menuItems = new View[titles.length];
    /**
     * Starts at -1 so the first selectMenu call never hits the same-index early return; later it
     * is always a valid index from 0 to 5.
     */
    public int selectedIndex = -1;
    /**
     * Last grid content signature built by showCategory. One value is shared by both lists, so
     * switching between favorites and history always reloads, because the index prefix differs.
     */
    public String lastSignature = "";

    /**
     * A setting that reports its current display value and advances to the next value; option rows
     * re-read value() after each next() and whenever category 2 is shown.
     */
    public interface Cycleable {
        String value();
        void next();
    }

    /** The name some rows implement Cycleable under. */
    public interface SettingItem extends Cycleable {
    }

    @Override public final int getLayoutId() { return 2131558432; }

    @Override
    public final void init() {
        sidebarView = findViewById(R.id.sidebar);
        detailPanel = findViewById(R.id.detailPanel);
        titleText = findViewById(R.id.titleText);
        summaryText = findViewById(R.id.summaryText);
        clearButton = findViewById(R.id.clearButton);
        gridView = findViewById(R.id.gridView);
        emptyView = findViewById(R.id.emptyWrap);
        infoText = findViewById(R.id.infoText);
        deerView = findViewById(R.id.deerView);
        listPanel = findViewById(R.id.listPanel);
        optionContainer = findViewById(R.id.optionContainer);
        cachePanel = findViewById(R.id.cachePanel);
        accountPanel = findViewById(R.id.accountPanel);
        aboutPanel = findViewById(R.id.aboutPanel);

        ((TextView) findViewById(2131362405))
                .setText(SharkSecrets.r(new int[]{21205, 65270, 21091, 1507, 50275, 37895, 27375, 8774}, 258233276));

        ViewStyleUtils.setTintedCompoundDrawable(clearButton, 2131231057, 18);
        // 侧边栏菜单。
        LinearLayout menuContainer = findViewById(R.id.menuContainer);
        // Builds one row per title. The index copy captured by each lambda keeps the loop value
        // fixed for that row.
        for (int i = 0; i < titles.length; i++) {
            View menu = getLayoutInflater().inflate(2131558484, menuContainer, false);
            ((ImageView) menu.findViewById(R.id.icon)).setImageResource(iconIds[i]);
            ((TextView) menu.findViewById(R.id.title)).setText(titles[i]);
            menu.setId(View.generateViewId());
            int index = i;
            // Moving focus along the sidebar is enough to switch the panel; selectMenu ignores
            // repeats of the current index.
            menu.setOnFocusChangeListener((v, hasFocus) -> { if (hasFocus) selectMenu(index); });
            // A click also moves focus into the content, so an OK press lands on the panel's first
            // target.
            menu.setOnClickListener(v -> { selectMenu(index); focusContent(); });
            menuContainer.addView(menu);
            menuItems[i] = menu;
        }

        // 收藏/历史用网格；按可用宽度动态算出列数。
        gridAdapter = new RankedItemRenderer(false, true);
        // Five columns is only the first value; the posted task below replaces it once the grid's
        // width is known.
        V7GridLayoutManager glm = new V7GridLayoutManager(this, 5);
        gridView.setLayoutManager(glm);
        gridView.setAdapter(gridAdapter);
        // Posted so that it runs after layout, when getWidth returns the real width; before that
        // it is zero, which the available > 0 check skips.
        gridView.post(() -> {
            // 卡片基础宽 154mm，格间距 18mm，至少 2 列。
            int available = gridView.getWidth() - gridView.getPaddingLeft() - gridView.getPaddingRight();
            int cardW = AutoSizeUtils.mm2px(this, 154);
            int gap = AutoSizeUtils.mm2px(this, 18);
            // Adding one gap lets the last card go without trailing spacing. For example, with 900
            // px available, an 18 px gap and a 154 px card: (900 + 18) / (154 + 18) = 5 columns.
            // With 200 px available, (218) / 172 = 1, raised to the minimum of 2.
            if (available > 0) glm.setSpanCount(Math.max(2, (available + gap) / (cardW + gap)));
        });
        gridView.setOnItemListener(new TvRecyclerView.ir() {
            @Override public void qx(int position) {
                HistoryItem item = (HistoryItem) gridAdapter.getItem(position);
                // Positions with no item are ignored rather than starting an empty detail screen.
                if (item == null) return;
                Intent intent = new Intent(SharkMineActivity.this, SharkDetailActivity.class);
                intent.putExtra(SharkSecrets.r(new int[]{8427, 39349, 21031, 1435, 50217}, 258233276), item.id);
                intent.putExtra(SharkSecrets.r(new int[]{8425, 39347, 21047, 1470, 50216}, 258233276), item.title);
                intent.putExtra(SharkSecrets.r(new int[]{8429, 39347, 21024}, 258233276), item.image);
                intent.putExtra(SharkSecrets.r(new int[]{8431, 39359, 21038, 1459, 50239, 37980, 27314}, 258233276), item.source);
                startActivity(intent);
            }
            @Override public void du() { }
            @Override public void fw(int position) { }
        });

        // The button is visible only for categories 0 and 1. It writes an empty string under that
        // list's storage key, then returns focus to the sidebar entry and force-refreshes, so the
        // grid and the empty view reflect the cleared list.
        clearButton.setOnClickListener(v -> {
            if (selectedIndex == 0) Hawk.put(SharkSecrets.r(new int[]{10326, 37130, 23194, 3352, 52382, 40144, 25105, 10919, 57355, 34667, 16675, 3066, 48465}, -599628842), "");
            else if (selectedIndex == 1) Hawk.put(SharkSecrets.r(new int[]{61918, 18562, 33554, 54416, 5398, 17752, 48023, 62247, 14726, 24312, 39094, 53865, 25812, 9781}, -1824278422), "");
            Toast.makeText(this, SharkSecrets.r(new int[]{18673, 49729, 7591}, 344517753), Toast.LENGTH_SHORT).show();
            menuItems[selectedIndex].requestFocus();
            showCategory(selectedIndex, true);
        });

        // Acts as a toggle. With a stored URL it clears the config and refreshes both login
        // displays in place. Otherwise it opens the login screen, and onResume refreshes the
        // displays when the user comes back.
        findViewById(R.id.loginButton).setOnClickListener(v -> {
            if (AppUtils.hasStoredUrl()) {
                AppUtils.clearConfig();
                Toast.makeText(this, SharkSecrets.r(new int[]{1562, 29359, 30924, 2268, 57453}, 1264756524), Toast.LENGTH_SHORT).show();
                refreshUserInfo();
                refreshLoginState();
            } else {
                startActivity(new Intent(this, SharkLoginActivity.class));
            }
        });

        // Option rows are added before selectMenu runs at the end of init, so the first
        // showCategory(2) finds them and refreshes their values.
        addOptionRow(2131231059, SharkSecrets.r(new int[]{17456, 64740, 1067}, 258233276),
                SharkSecrets.r(new int[]{48709, 4734, 7484, 28922, 45769, 61594, 4095, 29683, 33016}, 258233276),
                new CycleOptionSetting(this));
        addOptionRow(2131231036, SharkSecrets.r(new int[]{43390, 57819, 14330, 23261}, 258233276),
                SharkSecrets.r(new int[]{21926, 3768, 290, 40365, 42587, 5766, 13966, 18304, 47919, 49474, 7155, 24658}, 258233276),
                new CycleSourceSetting(this));
        addOptionRow(2131231032, SharkSecrets.r(new int[]{21926, 3768, 14743, 19033}, 258233276),
                SharkSecrets.r(new int[]{43355, 331, 1387, 22941, 39448, 55869, 7237, 17480, 37370, 59934, 5883}, 258233276),
                new CycleSettingItem());
        addOptionRow(2131231058, SharkSecrets.r(new int[]{20143, 65033, 14330, 23261}, 258233276),
                SharkSecrets.r(new int[]{28343, 52209, 55805, 23765, 23196, 51320, 2263, 47004, 38913, 59985, 7155, 24658}, 258233276),
                new ModeSettingItem());
        addOptionRow(2131231047, SharkSecrets.r(new int[]{31954, 65508, 7586, 26045}, 258233276),
                SharkSecrets.r(new int[]{17456, 64740, 14261, 21242, 38846, 55869, 58131, 31822, 29371, 59985, 56320, 13105, 14923, 43462, 28974, 1434, 8248}, 258233276),
                new VisibilityToggleSetting());
        addOptionRow(2131231034, SharkSecrets.r(new int[]{32482, 52624, 56708, 27446}, 258233276),
                SharkSecrets.r(new int[]{41335, 52082, 57264, 35349, 19851, 3238, 9452, 16804, 47525, 63779, 6027, 22394, 51159, 40149}, 258233276),
                new BooleanToggleSetting());
        addOptionRow(2131231037, SharkSecrets.r(new int[]{32676, 51087}, 258233276),
                SharkSecrets.r(new int[]{17456, 64740, 14261, 22386, 19248, 51982, 13460}, 258233276),
                new FlagSettingItem());

        // 主题：色块选择。
        LinearLayout themes = findViewById(R.id.themeMarkRow);
        // Both indices are read once here to mark the current swatch and font step. The rows are
        // not rebuilt later in this class.
        int currentTheme = ThemeUtils.loadThemeIndex();
        int currentStep = ThemeUtils.loadStepIndex();

        // themeColors is indexed with the same index as prefKeys, so the two arrays must stay the
        // same length.
        for (int index = 0; index < ThemeUtils.prefKeys.length; index++) {
            View markItem = getLayoutInflater().inflate(2131558486, themes, false);
            View visual = markItem.findViewById(R.id.itemVisual);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(ThemeUtils.themeColors[index]);
            // The current theme gets a white ring 4 mm wide plus a visible check icon; the other
            // swatches get neither.
            if (index == currentTheme) drawable.setStroke(AutoSizeUtils.mm2px(this, 4), Color.WHITE);
            visual.setBackground(drawable);

            ImageView selected = markItem.findViewById(R.id.selectedIcon);
            selected.setVisibility(index == currentTheme ? View.VISIBLE : View.GONE);
            selected.setColorFilter(0xFF14161C);

            ((TextView) markItem.findViewById(R.id.title)).setText(ThemeUtils.prefKeys[index]);
            // Each swatch carries its own index into the shared click listener class.
            markItem.setOnClickListener(new SettingClickListener(this, index));
            themes.addView(markItem);
        }

        // 字体：圆角预览格，选中项按主题主色描边。
        LinearLayout fonts = findViewById(R.id.fontStepRow);
        int themePrimary = ViewStyleUtils.getThemeColorPrimary(this);
        int pillStroke = ViewStyleUtils.resolveAttrData(this, 2130968966);
        // sizeSteps is indexed in parallel with prefNames.
        for (int index = 0; index < ThemeUtils.prefNames.length; index++) {
            View gridItem = getLayoutInflater().inflate(2131558486, fonts, false);
            View visual = gridItem.findViewById(R.id.itemVisual);

            ViewGroup.LayoutParams lp = visual.getLayoutParams();
            lp.width = AutoSizeUtils.mm2px(this, 84);
            lp.height = AutoSizeUtils.mm2px(this, 58);
            visual.setLayoutParams(lp);

            GradientDrawable color = new GradientDrawable();
            // The corner radius grows with the step, at 1.2 mm per step unit; for example, a step
            // of 10 gives a 12 mm radius.
            color.setCornerRadius(AutoSizeUtils.mm2px(this, ThemeUtils.sizeSteps[index]*1.2f));
            // 选中态：主题色半透明填充并加粗描边。
            color.setColor(index == currentStep ? ViewStyleUtils.withAlpha(themePrimary, 0.25f) : 0x14FFFFFF);
            // The selected step gets a 3 mm stroke in the theme's primary color. Others get a 1.5
            // mm stroke in the attribute color, over a faint white fill.
            color.setStroke(
                    AutoSizeUtils.mm2px(this, index == currentStep ? 3 : 1.5f),
                    index == currentStep ? themePrimary : pillStroke
            );
            visual.setBackground(color);
            ((TextView) gridItem.findViewById(R.id.title)).setText(ThemeUtils.prefNames[index]);
            gridItem.setOnClickListener(new SettingClickListener2(this, index));
            fonts.addView(gridItem);
        }

        // 设备信息标题。
        ((TextView) findViewById(R.id.infoTitle)).setText(SharkSecrets.r(new int[]{21205, 65270, 21091, 1507, 50275, 37895, 27375, 8774}, 258233276));

        // 填充关于页静态信息。
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, system bars included.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        LinearLayout infoList = findViewById(R.id.infoList);
        // Shown as width, a separator, then height.
        addInfoRow(infoList, SharkSecrets.r(new int[]{31954, 51087, 69, 35450, 47050}, 258233276),
                metrics.widthPixels + SharkSecrets.r(new int[]{8381, 39181, 21091}, 258233276) + metrics.heightPixels);
        addInfoRow(infoList, SharkSecrets.r(new int[]{32718, 52119, 7288, 40266}, 258233276),
                ThemeUtils.prefKeys[ThemeUtils.loadThemeIndex()]
                        + SharkSecrets.r(new int[]{8381, 39277, 21091}, 258233276)
                        + ThemeUtils.prefNames[ThemeUtils.loadStepIndex()]);
        // The favorites and history counts are taken once at init. onResume does not rebuild these
        // rows, so they can lag behind later changes.
        addInfoRow(infoList, SharkSecrets.r(new int[]{43359, 61137, 55795, 23175}, 258233276),
                PlaybackStore.getHistory().size() + SharkSecrets.r(new int[]{8381, 2354}, 258233276));
        addInfoRow(infoList, SharkSecrets.r(new int[]{17835, 7189}, 258233276),
                PlaybackStore.getFavorites().size() + SharkSecrets.r(new int[]{8381, 2354}, 258233276));

        // Out-of-range values fall back to 0, so menuItems[target] below is always valid.
        int target = getIntent().getIntExtra(SharkSecrets.r(new int[]{8425, 39355, 21025}, 258233276), 0);
        if (target < 0 || target >= titles.length) target = 0;
        selectMenu(target);
        // Target 3, as sent by openMineWithHome, puts focus straight on the current theme swatch;
        // any other target focuses its sidebar entry.
        if (target == 3) focusContent(); else menuItems[target].requestFocus();
    }

    /**
     * The Cycleable is stored as the row tag so showCategory can find it again and refresh the
     * displayed value after the setting changes elsewhere.
     */
    public final void addOptionRow(int iconId, String title, String desc, Cycleable optionItem) {
        View item = getLayoutInflater().inflate(2131558485, optionContainer, false);
        ((ImageView) item.findViewById(R.id.icon)).setImageResource(iconId);
        ((TextView) item.findViewById(R.id.title)).setText(title);
        ((TextView) item.findViewById(R.id.summary)).setText(desc);
        TextView valueText = item.findViewById(R.id.value);
        item.setTag(optionItem);
        item.setOnClickListener(new CycleClickListener(optionItem, valueText));
        item.setOnKeyListener(new CycleKeyListener(optionItem, valueText));
        // Sets the starting text; after this, only the two listeners and showCategory(2) update
        // it.
        valueText.setText(optionItem.value());
        optionContainer.addView(item);
    }

    /**
     * Builds one label-value line for the about panel in code, with no layout file.
     */
    public final void addInfoRow(LinearLayout parent, String label, String value) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, AutoSizeUtils.mm2px(this, 8), 0, AutoSizeUtils.mm2px(this, 8));

        TextView labelText = new TextView(this);
        labelText.setText(label);
        labelText.setTextColor(ViewStyleUtils.resolveAttrData(this, 2130968966));
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.mm2px(this, 16));

        TextView valueText = new TextView(this);
        valueText.setText(value);
        valueText.setTextColor(ViewStyleUtils.resolveAttrData(this, 2130968970));
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.mm2px(this, 16));
        valueText.setGravity(Gravity.END);

        // Weight 1 with zero width lets the label take all spare space, pushing the end-aligned
        // value to the right edge.
        row.addView(labelText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(valueText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(row);
    }

    /**
     * Rebuilds the task as home plus a fresh mine screen opened on category 3, clearing everything
     * else. Back from the new screen therefore returns to home, and this instance finishes under a
     * fade.
     */
    public static void openMineWithHome(SharkMineActivity activity) {
        Intent root = new Intent(activity, SharkHomeActivity.class);
        root.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent mine = new Intent(activity, SharkMineActivity.class);
        mine.putExtra(SharkSecrets.r(new int[]{8425, 39355, 21025}, 258233276), 3);
        activity.startActivities(new Intent[]{root, mine});
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }

    /**
     * Returns only the first code point, uppercased, not the whole string: "abc" gives "A".
     * offsetByCodePoints keeps a surrogate pair whole. Null or empty input gives "".
     */
    public static String capitalizeFirst(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return value.substring(0, value.offsetByCodePoints(0, 1)).toUpperCase();
    }

    /**
     * Fills the account panel from the same stored URL as refreshUserInfo; showCategory calls it
     * whenever category 4 is shown.
     */
    public final void refreshLoginState() {
        boolean loggedIn = AppUtils.hasStoredUrl();
        String targetUrl = AppUtils.getConfigUrl();
        ((TextView) findViewById(R.id.loginServer)).setText(loggedIn ? (TextUtils.isEmpty(targetUrl) ? SharkSecrets.r(new int[]{32111, 61345, 3350}, 258233276) : targetUrl) : SharkSecrets.r(new int[]{18359, 61345, 3350}, 258233276));
        ((TextView) findViewById(R.id.loginState)).setText(loggedIn ? SharkSecrets.r(new int[]{32718, 52119, 10102, 35860, 39359, 57932, 13716, 56698, 47919, 49474, 16128, 24725, 53565, 37470}, 258233276) : SharkSecrets.r(new int[]{17102, 50906, 12296, 25320, 50285, 38006, 27313, 8710, 59616, 60876, 12789, 64572, 50155, 43061, 29100, 10680, 58312, 40089, 7047, 60287, 25547, 31711, 5442}, 258233276));
        ((TextView) findViewById(R.id.loginPlatform)).setText(loggedIn ? capitalizeFirst(targetUrl) : "");
        // The platform row is hidden only when logged in with a non-empty first letter; otherwise
        // it stays visible.
        findViewById(R.id.loginPlatformRow).setVisibility(loggedIn && !TextUtils.isEmpty(capitalizeFirst(targetUrl)) ? View.GONE : View.VISIBLE);
        TextView actionText = findViewById(R.id.loginButton);
        actionText.setText(loggedIn ? SharkSecrets.r(new int[]{45213, 51232, 9272, 23175}, 258233276) : SharkSecrets.r(new int[]{17142, 57819, 9272, 23175}, 258233276));
        ViewStyleUtils.setTintedCompoundDrawable(actionText, loggedIn ? 2131231046 : 2131231052, 20);
    }

    /**
     * Only D-pad left presses are intercepted; all other events go to the normal handling.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            View focused = getCurrentFocus();
            if (focused != null && ViewStyleUtils.isDescendantOf(detailPanel, focused)) {
                View next = FocusFinder.getInstance().findNextFocus((ViewGroup) getWindow().getDecorView(), focused, View.FOCUS_LEFT);
                if (next == null || ViewStyleUtils.isDescendantOf(sidebarView, next)) {
                    // Fires when left from the content has no target or would land somewhere in
                    // the sidebar. Focus then goes to the selected entry rather than whichever
                    // sidebar row is nearest. Math.max guards the -1 start value.
                    menuItems[Math.max(0, selectedIndex)].requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Re-selecting the current index does nothing, which also stops the focus listener from
     * re-running the fade on every focus event.
     */
    public final void selectMenu(int index) {
        if (index == selectedIndex) return;
        selectedIndex = index;
        for (int i = 0; i < menuItems.length; i++) menuItems[i].setSelected(i == index);
        showCategory(index, true);
        // The panel is reset to fully transparent and faded in over 200 ms on each category
        // change.
        detailPanel.setAlpha(0f);
        detailPanel.animate().alpha(1f).setDuration(200).start();
    }

    /**
     * Chooses the first focus target inside the current category. Category 5 has none, so focus
     * stays on the sidebar.
     */
    public final void focusContent() {
        View next = null;
        if (selectedIndex == 0 || selectedIndex == 1) {
            // The grid moves selection to its first card and returns early; it is skipped when the
            // list is empty or the grid is hidden.
            if (gridView.getVisibility() == View.VISIBLE && gridAdapter.getItemCount() > 0) { gridView.setSelectedPosition(0); return; }
        } else if (selectedIndex == 2) {
            if (optionContainer.getChildCount() > 0) next = optionContainer.getChildAt(0);
        } else if (selectedIndex == 3) {
            ViewGroup themes = findViewById(R.id.themeMarkRow);
            int index = ThemeUtils.loadThemeIndex();
            // Targets the swatch of the saved theme, guarded in case the row has fewer children
            // than that index.
            if (themes.getChildCount() > index) next = themes.getChildAt(index);
        } else if (selectedIndex == 4) {
            next = findViewById(R.id.loginButton);
        }
        if (next != null) next.requestFocus();
    }

    /**
     * Shows only the panel for the index and sets its title and summary. For the two lists it also
     * reloads the grid, and forceRefresh skips the signature check.
     */
    public final void showCategory(int index, boolean forceRefresh) {
        boolean isList = index == 0 || index == 1;
        listPanel.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        cachePanel.setVisibility(index == 3 ? View.VISIBLE : View.GONE);
        accountPanel.setVisibility(index == 4 ? View.VISIBLE : View.GONE);
        aboutPanel.setVisibility(index == 5 ? View.VISIBLE : View.GONE);

        // Hides the grid, empty view and clear button when leaving the lists, because the list
        // branch below is the only place that sets them.
        if (!isList) {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }

        titleText.setText(titles[index]);
        if (index == 0 || index == 1) {
            boolean isList2 = index == 0;
            List<HistoryItem> items = isList2 ? PlaybackStore.getHistory() : PlaybackStore.getFavorites();
            int total = items.size();
            summaryText.setText(total == 0
                    ? (isList2
                            ? SharkSecrets.r(new int[]{22422, 5661, 9415, 23203, 46602, 56109, 15163, 20934, 49128, 126, 55352}, 258233276)
                            : SharkSecrets.r(new int[]{30645, 4668, 12934, 40359, 46324, 42043, 4087, 42937, 55501, 56532, 6683, 20880, 58613}, 258233276))
                    : StringHelper.appendDecoded(new int[]{8381, 2354}, 258233276,
                            new StringBuilder().append(SharkSecrets.r(new int[]{29164, 39418}, 258233276)).append(total)));
            // 仅内容变化或强制刷新时才替换列表数据。
            StringBuilder sig = new StringBuilder(StringHelper.appendDecoded(new int[]{8417}, 258233276, new StringBuilder().append(index)));
            // Each item adds "id:episode;" after the index prefix. Items 7 and 9 therefore yield the
            // prefix, then "7:" plus its episode, then "9:" plus its episode. A change in
            // membership, order or episode gives a new string.
            for (HistoryItem it : items) {
                sig.append(it.id).append(':').append(it.episodeName).append(';');
            }
            // Replacing the adapter data resets the grid, so an unforced refresh keeps the current
            // data and scroll position when nothing changed.
            if (forceRefresh || !sig.toString().equals(lastSignature)) {
                lastSignature = sig.toString();
                gridAdapter.setItems(items);
            }
            boolean empty = total == 0;
            gridView.setVisibility(empty ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            deerView.setDeer(isList2 ? 2131230898 : 2131230897);
            infoText.setText(isList2
                    ? SharkSecrets.r(new int[]{44869, 62843, 13642, 35856, 45894, 8071, 13716}, 258233276)
                    : SharkSecrets.r(new int[]{44869, 62843, 13642, 24804, 16770, 52038, 6278}, 258233276));
            clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
            clearButton.setText(isList2
                    ? SharkSecrets.r(new int[]{20120, 58272, 55795, 23175}, 258233276)
                    : SharkSecrets.r(new int[]{20120, 58272, 14197, 32797}, 258233276));
        } else if (index == 2) {
            summaryText.setText(SharkSecrets.r(new int[]{17300, 57780, 55783, 37116, 38474, 63317, 64200, 47631, 6092, 49580, 8917, 26525, 53422, 33407, 16618}, 258233276));
            // Re-reads every row's value, since a setting may have changed while category 2 was
            // hidden or the screen was paused.
            for (int i = 0; i < optionContainer.getChildCount(); i++) {
                View optionRow = optionContainer.getChildAt(i);
                if (optionRow.getTag() instanceof Cycleable) {
                    ((TextView) optionRow.findViewById(R.id.value)).setText(((Cycleable) optionRow.getTag()).value());
                }
            }
        } else if (index == 3) {
            summaryText.setText(SharkSecrets.r(new int[]{28326, 322, 53297, 20830, 37707, 7653, 9691, 30330, 33701, 56727, 11188, 25657, 11749, 24578}, 258233276));
        } else if (index == 4) {
            summaryText.setText(SharkSecrets.r(new int[]{22246, 50831, 1613, 35856, 45894, 8071, 13716, 30458, 36342, 2664, 1774, 19774, 55259, 36954, 43140, 10556, 58411, 37713}, 258233276));
            refreshLoginState();
        } else if (index == 5) {
            summaryText.setText("");
        }
    }

    /**
     * The first Back from anywhere outside the sidebar returns to the selected entry; only Back
     * pressed on the sidebar leaves the screen.
     */
    @Override
    public final void onBackPressed() {
        View focused = getCurrentFocus();
        if (focused != null && !ViewStyleUtils.isDescendantOf(sidebarView, focused) && selectedIndex >= 0) {
            menuItems[selectedIndex].requestFocus();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Runs after init on first show and again whenever the screen returns from login, detail or
     * other screens.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshUserInfo();
        // 返回页面时刷新当前分类。
        if (selectedIndex >= 0) showCategory(selectedIndex, false);
    }

    /**
     * Same login logic as refreshLoginState, but writes to a separate set of views found by raw
     * id.
     */
    public final void refreshUserInfo() {
        boolean loggedIn = AppUtils.hasStoredUrl();
        String targetUrl = AppUtils.getConfigUrl();
        ((TextView) findViewById(2131362231)).setText(loggedIn ? (TextUtils.isEmpty(targetUrl) ? SharkSecrets.r(new int[]{32111, 61345, 3350}, 258233276) : targetUrl) : SharkSecrets.r(new int[]{18359, 61345, 3350}, 258233276));
        ((TextView) findViewById(2131362232)).setText(loggedIn ? SharkSecrets.r(new int[]{32111, 61345, 3350, 1522, 50426, 37911, 14638, 18139, 36350, 57039, 55580, 23617, 51159}, 258233276) : SharkSecrets.r(new int[]{17142, 57819, 9272, 23175, 36931, 51160, 3692, 18248}, 258233276));
        ((TextView) findViewById(2131361889)).setText(loggedIn ? capitalizeFirst(targetUrl) : "");
        // Equivalent to the rule in refreshLoginState: the row is hidden only when logged in with
        // a non-empty first letter.
        findViewById(2131361888).setVisibility(!loggedIn || TextUtils.isEmpty(capitalizeFirst(targetUrl)) ? View.VISIBLE : View.GONE);
    }
}
