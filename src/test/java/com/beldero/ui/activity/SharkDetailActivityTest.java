package com.beldero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.ApiParser;
import android.Episode;
import android.content.Intent;
import android.view.View;

import com.beldero.base.TestApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * The detail screen fetches its item from a loopback server. Every hidden key and separator is ""
 * here, so the record's one "" value "12" is the id and title, and splits into the groups "1" and
 * "2", each with one episode whose url is its name.
 */
@RunWith(RobolectricTestRunner.class)
public class SharkDetailActivityTest {
    @Test
    public void replyIsShownAndPickingAGroupRebindsTheEpisodes() throws Exception {
        byte[] reply = "{\"\":[{\"\":\"12\"}]}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = TestApp.serve(reply);
        String baseUrl = ApiParser.baseUrl;
        try {
            TestApp.attach();
            ApiParser.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            SharkDetailActivity activity = Robolectric.buildActivity(SharkDetailActivity.class,
                    new Intent().putExtra("", "Title")).setup().get();
            TestApp.idleUntil(() -> activity.videoInfo != null, 10000, 0);
            assertNotNull(activity.videoInfo);
            assertEquals("12", activity.titleView.getText().toString());
            assertEquals(2, activity.seriesAdapter.getItemCount());
            assertEquals(View.VISIBLE, activity.seriesRecyclerView.getVisibility());
            assertEquals("1", ((Episode) activity.episodeAdapter.getItem(0)).url);

            activity.seriesRecyclerView.getChildAt(1).performClick();
            assertEquals(1, activity.selectedSeriesIndex);
            assertEquals("2", ((Episode) activity.episodeAdapter.getItem(0)).url);
            assertEquals("2", activity.statusView.getText().toString());
        } finally {
            ApiParser.baseUrl = baseUrl;
            server.stop(0);
        }
    }
}
