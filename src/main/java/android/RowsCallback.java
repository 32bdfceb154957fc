/*
 * Reads the reply of the home rows request of one category (the obfuscated home screen names it
 * vx) into ParseState rows: each object of the reply's data array becomes a row titled by its
 * title (the category's name when it has none) whose tokens are its media entries, parsed as
 * ApiParser.parseMediaArray parses a listing. Rows without entries are left out. The listener
 * always gets a list, empty when the request failed or the reply holds no rows, with the request's
 * error passed on.
 */
package android;

import com.beldero.shark.SharkSecrets;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class RowsCallback implements ApiParser.StringCallback {
    public final ApiParser.RowsListener listener;
    public final String categoryName;

    public RowsCallback(ApiParser.RowsListener listener, int categoryId, String categoryName) {
        this.listener = listener;
        this.categoryName = categoryName;
    }

    @Override
    public final void onText(String text, String error) {
        List<ParseState> rows = new ArrayList<>();
        if (error == null) {
            try {
                JSONObject root = new JSONObject(ApiParser.decodeText(text));
                JSONArray array = ApiParser.optArray(root, SharkSecrets.r(new int[] { 41290, 6152, 54148, 33792 }, -813539577));
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    ParseState row = new ParseState();
                    String title = ApiParser.optFirstString(item, SharkSecrets.r(new int[] { 41310, 6144, 54163 }, -813539577),
                            SharkSecrets.r(new int[] { 41293, 6150, 54150, 33796, 17804 }, -813539577));
                    row.text = title.isEmpty() ? categoryName : title;
                    row.tokens.addAll(ApiParser.parseMediaArray(item.toString(),
                            SharkSecrets.r(new int[] { 13101, 35439, 16867, 5735 }, 1448057539)));
                    if (!row.tokens.isEmpty()) {
                        rows.add(row);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        listener.onRows(rows, error);
    }
}
