package com.beldero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.ApiParser;
import android.ChannelInfo;
import android.HistoryItem;
import android.HomeListAdapter;
import android.ParseState;
import android.PlaybackStore;
import android.view.View;

import com.beldero.base.TestApp;
import com.sun.net.httpserver.HttpServer;

import me.jessyan.autosize.AutoSizeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen. Its init stops where loadConfig builds a request from a hidden URL, so the
 * categories callback that init hands on is driven on the screen object; the category's three
 * requests then go to a loopback server. Every hidden key and path is "" here: all three ask for
 * the same address, and the rows reply is written with "" keys.
 */
@RunWith(RobolectricTestRunner.class)
public class SharkHomeActivityTest {
    @Test
    public void categoriesBecomeTabsRowsFillTheListAndResumeAddsTheHistoryRow() throws Exception {
        // One row with a kept entry (id 7) and a dropped one (id 0), and one row with no entries.
        byte[] reply = "{\"\":[{\"\":[{\"\":7},{\"\":0}]},{\"\":[]}]}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = TestApp.serve(reply);
        String baseUrl = ApiParser.baseUrl;
        try {
            TestApp.attach();
            // As App sets AutoSize: a 1280 x 720 design scaled on width.
            AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(1280).setDesignHeightInDp(720);
            ApiParser.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ActivityController<SharkHomeActivity> controller = Robolectric.buildActivity(SharkHomeActivity.class);
            try {
                controller.create();
            } catch (IllegalArgumentException hiddenBootUrl) {
            }
            SharkHomeActivity activity = controller.get();
            controller.start().resume().visible();

            List<ChannelInfo> categories = new ArrayList<>();
            for (int id : new int[]{3, 4}) {
                ChannelInfo category = new ChannelInfo();
                category.id = id;
                category.name = "c" + id;
                categories.add(category);
            }
            categoriesCallback(activity).onChannels(categories, null);
            assertEquals(2, activity.categoryAdapter.getItemCount());
            TestApp.idleUntil(() -> activity.recommendLoaded && activity.listingLoaded && activity.categoriesLoaded, 10000, 0);
            assertEquals(1, activity.listAdapter.items.size());
            ParseState row = (ParseState) activity.listAdapter.items.get(0);
            assertEquals(1, row.tokens.size());
            assertEquals(7L, ((HistoryItem) row.tokens.get(0)).id);
            // The row below the carousel header is on screen, its entry bound in its own list.
            View rowView = activity.itemList.getLayoutManager().findViewByPosition(1);
            assertTrue(rowView.getTop() < activity.itemList.getHeight());
            assertEquals(1, ((HomeListAdapter.ItemViewHolder) activity.itemList.getChildViewHolder(rowView)).recycler.getChildCount());

            HistoryItem watched = new HistoryItem();
            watched.id = 9;
            PlaybackStore.addHistory(watched);
            controller.pause();
            try {
                controller.resume();
            } catch (ClassCastException sharedHawkEntry) {
                // After patching the rows, onResume's ThrottledFetcher reads the login profile from
                // the "" entry, which now holds the history list (README: Hawk keys collide).
            }
            assertEquals(2, activity.listAdapter.items.size());
            assertEquals(2, ((ParseState) activity.listAdapter.items.get(0)).index);
        } finally {
            ApiParser.baseUrl = baseUrl;
            AutoSizeConfig.getInstance().setDesignWidthInDp(0).setDesignHeightInDp(0);
            server.stop(0);
        }
    }

    /** The categories callback that init builds and hands to loadConfig, made for this screen. */
    private static ApiParser.ChannelListCallback categoriesCallback(SharkHomeActivity activity) throws Exception {
        for (int i = 1; ; i++) {
            Class<?> type = Class.forName(SharkHomeActivity.class.getName() + "$" + i);
            if (ApiParser.ChannelListCallback.class.isAssignableFrom(type)) {
                Constructor<?> constructor = type.getDeclaredConstructor(SharkHomeActivity.class);
                constructor.setAccessible(true);
                return (ApiParser.ChannelListCallback) constructor.newInstance(activity);
            }
        }
    }
}
