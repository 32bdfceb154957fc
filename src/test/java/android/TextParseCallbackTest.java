package android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search screen's hot-word reply becomes a list of words. Every hidden key is "" here, so the
 * reply is written with "" keys.
 */
@RunWith(RobolectricTestRunner.class)
public class TextParseCallbackTest {
    @Test
    public void replyBecomesWordsAndErrorGivesEmptyList() {
        final List<String> got = new ArrayList<>();
        TextParseCallback callback = new TextParseCallback(new ApiParser.ParseCallback() {
            @Override
            public void onParsed(List<String> words) {
                got.clear();
                got.addAll(words);
            }
        });
        // A plain word, a blank word (skipped) and an object whose title is the word.
        callback.onText("{\"\":[\" news \",\"  \",{\"\":\"drama\"}]}", null);
        assertEquals(Arrays.asList("news", "drama"), got);

        callback.onText("", "HTTP 404");
        assertEquals(0, got.size());
    }
}
