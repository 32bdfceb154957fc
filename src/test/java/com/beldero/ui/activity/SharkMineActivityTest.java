package com.beldero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.HistoryItem;
import android.PlaybackStore;
import android.PlayerSelector;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import com.beldero.R;
import com.beldero.base.App;
import com.beldero.base.TestApp;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The mine screen over the Hawk store. Every hidden key is "" here, so all settings rows and both
 * lists share one Hawk entry; the screen is not laid out, so no poster is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SharkMineActivityTest {
    @Before
    public void setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Hawk.deleteAll();
    }

    @Test
    public void optionRowStepsItsStoredValue() {
        SharkMineActivity activity = Robolectric.buildActivity(SharkMineActivity.class).create().start().resume().get();
        // The third option row is the scale mode (CycleSettingItem): 0 unset, then each of the six
        // modes in turn, and from the last back to the first.
        View row = activity.optionContainer.getChildAt(2);
        TextView value = row.findViewById(R.id.value);
        assertEquals("Default", value.getText().toString());
        String[] cycle = {"16:9", "4:3", "Fill", "Original", "Crop", "Default"};
        for (int i = 0; i < cycle.length; i++) {
            row.performClick();
            assertEquals(cycle[i], value.getText().toString());
        }
        assertEquals(0, (int) (Integer) Hawk.get(""));
    }

    @Test
    public void playerRowOffersExternalPlayersWhenAnAppTakesAVideoView() throws Exception {
        // The player row asks the package manager of App.instance, which the plain test
        // application doesn't set.
        App app = TestApp.attach();
        try {
            SharkMineActivity activity = Robolectric.buildActivity(SharkMineActivity.class).create().start().resume().get();
            View row = activity.optionContainer.getChildAt(0);
            TextView value = row.findViewById(R.id.value);
            // From mode 1 the next is 10 (the first external player), when one is offered.
            Hawk.put("", 1);
            row.performClick();
            assertEquals(PlayerSelector.labelOf(2), value.getText().toString());

            ComponentName player = new ComponentName("org.example.player", "org.example.player.PlayActivity");
            ShadowPackageManager packages = shadowOf(app.getPackageManager());
            packages.addActivityIfNotPresent(player);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("http");
            filter.addDataType("video/*");
            packages.addIntentFilterForActivity(player, filter);
            Hawk.put("", 1);
            row.performClick();
            assertEquals(PlayerSelector.labelOf(10), value.getText().toString());
        } finally {
            App.instance = null;
        }
    }

    @Test
    public void historyPanelShowsTheStoredItemsAndClearEmptiesIt() {
        SharkMineActivity activity = Robolectric.buildActivity(SharkMineActivity.class).create().start().resume().get();
        // The rows read the shared entry while the screen starts, so the list is stored after.
        activity.menuItems[1].performClick();
        List<HistoryItem> items = new ArrayList<>();
        for (long id : new long[]{7, 9}) {
            HistoryItem item = new HistoryItem();
            item.id = id;
            item.title = "t" + id;
            items.add(item);
        }
        PlaybackStore.putList(PlaybackStore.historyKey(), items);
        activity.menuItems[0].performClick();
        assertEquals(2, activity.gridAdapter.getItemCount());
        assertEquals(9L, ((HistoryItem) activity.gridAdapter.getItem(1)).id);
        assertEquals(View.VISIBLE, activity.gridView.getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        activity.clearButton.performClick();
        assertEquals(0, activity.gridAdapter.getItemCount());
        assertEquals(View.GONE, activity.gridView.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
