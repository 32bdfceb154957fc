/*
 * Reads the search screen's hot words from a text reply: the entries of the reply's data array,
 * each either a word or an object whose title is the word. Blank words are skipped. The callback
 * always gets a list: empty on an error or a reply that does not parse.
 */
package android;

import com.beldero.shark.SharkSecrets;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class TextParseCallback implements ApiParser.StringCallback {
    public final ApiParser.ParseCallback callback;

    public TextParseCallback(ApiParser.ParseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onText(String text, String error) {
        List<String> words = new ArrayList<>();
        if (error == null) {
            try {
                JSONObject root = new JSONObject(ApiParser.decodeText(text));
                JSONArray array = ApiParser.optArray(root, SharkSecrets.r(new int[] { 41290, 6152, 54148, 33792 }, -813539577));
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    String word = item == null
                            ? array.optString(i)
                            : ApiParser.optFirstString(item, SharkSecrets.r(new int[] { 41310, 6144, 54163 }, -813539577),
                                    SharkSecrets.r(new int[] { 41293, 6150, 54150, 33796, 17804 }, -813539577));
                    if (!word.trim().isEmpty()) {
                        words.add(word.trim());
                    }
                }
            } catch (Exception ignored) {
            }
        }
        callback.onParsed(words);
    }
}
