package com.beldero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.ApiParser;
import android.ChannelInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldero.R;
import com.beldero.base.TestApp;
import com.beldero.ui.tv.widget.SearchKeyboard;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import me.jessyan.autosize.AutoSizeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The search screen opened with a query, against a loopback server for the browse page. Every
 * hidden key, label and charset name is "" here: the search request can't be built and reports an
 * error, the letter keys type nothing (so no typed query is there to be stored when a result
 * opens), and the history shares Hawk's "" entry.
 */
@RunWith(RobolectricTestRunner.class)
public class SharkSearchActivityTest {
    @Test
    public void keysEditTheQueryAndClearingItShowsTheBrowsePage() throws Exception {
        // One media item: id 7, its url "7".
        byte[] reply = "{\"\":[{\"\":7}]}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = TestApp.serve(reply);
        String baseUrl = ApiParser.baseUrl;
        try {
            TestApp.attach();
            // As App sets AutoSize, so the tags are sized for a 1280 x 720 design.
            AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(1280).setDesignHeightInDp(720);
            Hawk.put("", "[\"old\"]");
            // The home screen's categories reply leaves its channels here.
            ChannelInfo channel = new ChannelInfo();
            channel.id = 3;
            ApiParser.channels = Collections.singletonList(channel);
            ApiParser.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            SharkSearchActivity activity = Robolectric.buildActivity(SharkSearchActivity.class,
                    new Intent().putExtra("", "ab")).setup().get();
            assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

            RecyclerView keys = ((SearchKeyboard) activity.findViewById(R.id.sharkSearchKeyboard)).recyclerView;
            keys.getChildAt(1).performClick();
            assertEquals("a", activity.queryText.getText().toString());
            keys.getChildAt(0).performClick();
            assertEquals("", activity.queryText.getText().toString());
            // The history row: the saved keyword and the clear tag.
            assertEquals(2, activity.historyContainer.getChildCount());
            TestApp.idleUntil(() -> activity.resultAdapter.getItemCount() != 0, 10000, 0);
            assertEquals(1, activity.resultAdapter.getItemCount());
            assertEquals(View.VISIBLE, activity.resultList.getVisibility());

            shadowOf(Looper.getMainLooper()).idle();
            activity.resultList.getChildAt(0).performClick();
            assertEquals(SharkDetailActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // With a blank query, opening a result stores no keyword.
            assertEquals(Collections.singletonList("old"), activity.loadHistory());

            activity.historyContainer.getChildAt(1).performClick();
            assertEquals(0, activity.historyContainer.getChildCount());
            assertEquals(View.GONE, activity.historyHeader.getVisibility());
            // The hot-word reply (the same body: word "7") fills the suggestion row, though the
            // channels were already known.
            TestApp.idleUntil(() -> activity.suggestionContainer.getChildCount() != 0, 10000, 0);
            assertEquals(View.VISIBLE, activity.suggestionHeader.getVisibility());
        } finally {
            ApiParser.baseUrl = baseUrl;
            ApiParser.channels = null;
            AutoSizeConfig.getInstance().setDesignWidthInDp(0).setDesignHeightInDp(0);
            server.stop(0);
        }
    }
}
