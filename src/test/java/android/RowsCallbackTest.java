package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The home rows reply becomes ParseState rows of HistoryItems. Every hidden key is "" here, so the
 * reply is written with "" keys.
 */
@RunWith(RobolectricTestRunner.class)
public class RowsCallbackTest {
    @Test
    public void replyBecomesRowsAndErrorGivesEmptyList() {
        final List<ParseState> got = new ArrayList<>();
        final String[] error = {"unset"};
        ApiParser.RowsListener listener = new ApiParser.RowsListener() {
            @Override
            public void onRows(List<ParseState> rows, String err) {
                got.clear();
                got.addAll(rows);
                error[0] = err;
            }
        };
        RowsCallback callback = new RowsCallback(listener, 3, "Films");
        // One row with a kept entry (id 7) and a dropped one (id 0), and one row with no entries.
        callback.onText("{\"\":[{\"\":[{\"\":7},{\"\":0}]},{\"\":[]}]}", null);
        assertNull(error[0]);
        assertEquals(1, got.size());
        assertEquals(1, got.get(0).tokens.size());
        assertEquals(7L, ((HistoryItem) got.get(0).tokens.get(0)).id);

        callback.onText("", "HTTP 500");
        assertEquals(0, got.size());
        assertEquals("HTTP 500", error[0]);
    }
}
