package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The detail reply becomes a MediaDetail with its play sources and their episodes, as the detail
 * screen receives it. Every hidden key and separator is "" here, so the record holds one "" key:
 * its value "12" is the id and every text, and splitting it by "" gives the sources "1" and "2",
 * each with one episode whose url is its name.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailLoadCallbackTest {
    @Test
    public void replyFillsDetailSourcesAndEpisodes() {
        final MediaDetail[] got = new MediaDetail[1];
        final String[] error = {"unset"};
        DetailLoadCallback callback = new DetailLoadCallback(new ApiParser.DetailView() {
            @Override
            public void onResult(MediaDetail detail, String err) {
                got[0] = detail;
                error[0] = err;
            }
        });
        callback.onText("{\"\":[{\"\":\"12\"}]}", null);
        assertNull(error[0]);
        assertEquals(12L, got[0].id);
        assertEquals("12", got[0].title);
        assertEquals("12", got[0].description);
        assertEquals(2, got[0].sources.size());
        assertEquals("2", got[0].sources.get(1).name);
        assertEquals(1, got[0].sources.get(1).episodes.size());
        assertEquals("2", got[0].sources.get(1).episodes.get(0).url);

        callback.onText("", "HTTP 500");
        assertNull(got[0]);
        assertEquals("HTTP 500", error[0]);
    }
}
