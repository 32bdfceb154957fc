/*
 * Runs after ApiParser.loadConfig (the obfuscated home screen names it ex): requests the category
 * list from the listing path of the configured server, keeps it in ApiParser.channels and hands it
 * to the given listener, or null and the error text when the request fails; a reply without
 * categories is handed on as null with no error, which the home screen shows as its failure.
 * The reply is read as a category listing: an array of objects under "class", each with "type_id"
 * and "type_name" (an assumption: nothing in the first commit names these keys); entries without a
 * positive id are skipped.
 */
package android;

import com.beldero.shark.SharkSecrets;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ChannelResultCallback implements ApiParser.ResultCallback {
    public final ApiParser.ChannelListCallback callback;

    public ChannelResultCallback(ApiParser.ChannelListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(String value, String error) {
        String url = ApiParser.baseUrl + SharkSecrets.get(SharkSecrets.r(new int[] { 41308, 6152, 54174, 33802 }, -813539577));
        ApiParser.getText(url, new ApiParser.StringCallback() {
            @Override
            public void onText(String text, String textError) {
                if (textError != null) {
                    callback.onChannels(null, textError);
                    return;
                }
                List<ChannelInfo> list = parseChannels(text);
                ApiParser.channels = list;
                callback.onChannels(list.isEmpty() ? null : list, null);
            }
        });
    }

    /** The categories of a listing reply; an empty list when it holds none or does not parse. */
    public static List<ChannelInfo> parseChannels(String text) {
        List<ChannelInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(ApiParser.decodeText(text)).optJSONArray("class");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null || item.optInt("type_id") <= 0) {
                    continue;
                }
                ChannelInfo channel = new ChannelInfo();
                channel.id = item.optInt("type_id");
                channel.name = item.optString("type_name");
                list.add(channel);
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
