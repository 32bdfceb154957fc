package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A failed detail request reaches the detail screen as no MediaDetail and the request's error (the
 * reply itself is tested through the screen, SharkDetailActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailLoadCallbackTest {
    @Test
    public void failedRequestGivesNoDetailAndItsError() {
        final MediaDetail[] got = {new MediaDetail()};
        final String[] error = {"unset"};
        new DetailLoadCallback(new ApiParser.DetailView() {
            @Override
            public void onResult(MediaDetail detail, String err) {
                got[0] = detail;
                error[0] = err;
            }
        }).onText("", "HTTP 500");
        assertNull(got[0]);
        assertEquals("HTTP 500", error[0]);
    }
}
