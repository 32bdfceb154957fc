/*
 * Turns a text response into a catalog result for a DetailView. A transport error, an empty or
 * missing list, and a parse failure each produce a null result with a message, and success passes
 * along only the first list entry.
 */
package android;

import com.beldero.shark.SharkSecrets;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DetailLoadCallback implements ApiParser.StringCallback {
    public final ApiParser.DetailView callback;

    @Override
    public final void onText(String text, String error) {
        // A non-null error short-circuits before any parsing, so the text is ignored in that case.
        if (error != null) {
            this.callback.onResult(null, error);
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            JSONArray array = ApiParser.optArray(json, SharkSecrets.r(new int[]{12523, 35241, 16938, 5564}, -2006541134));
            if (array == null || array.length() == 0) {
                // When the list is absent or empty, the message comes from a field of the
                // response, with a fixed text used when that field is missing.
                this.callback.onResult(null, json.optString(SharkSecrets.r(new int[]{12522, 35251, 16958}, -2006541134), SharkSecrets.r(new int[]{23590, 61129, 9972, 28918, 33639, 54125}, -2006541134)));
            } else {
                this.callback.onResult(ApiParser.parseDetail(array.getJSONObject(0)), null);
            }
        } catch (Exception e) {
            // Any exception, from malformed JSON or from parseDetail, becomes the same fixed
            // message, so the callback always receives exactly one result.
            this.callback.onResult(null, SharkSecrets.r(new int[]{21546, 60670, 51647, 29965, 23988, 58301, 9194, 48969}, -2006541134));
        }
    }

    public DetailLoadCallback(ApiParser.DetailView detailView) {
        this.callback = detailView;
    }
}
