/*
 * Turns a text response into a list of CarouselItem slides and always passes that list, possibly
 * empty, to the listener, which must be a SharkHomeActivity.SessionsCallback. A non-null second
 * argument produces an empty list with no parsing. Otherwise the text is parsed only if it starts
 * with '{', and one keyed array is read from it. Each object in that array becomes a session with
 * title, cover, url, image and position.
 */
package android;

import android.text.TextUtils;

import com.beldero.shark.SharkSecrets;
import com.beldero.ui.activity.SharkHomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonListCallback implements ApiParser.StringCallback {
    public final ApiParser.LoadCallback listener;

    public JsonListCallback(ApiParser.LoadCallback loadCallback) {
        this.listener = loadCallback;
    }

    @Override
    public final void onText(String str, String str2) {
        ApiParser.LoadCallback loadCallback;
        ArrayList arrayList;
        // A non-null str2 ignores the text entirely, so the listener gets an empty list.
        if (str2 != null) {
            loadCallback = this.listener;
            arrayList = new ArrayList();
        } else {
            loadCallback = this.listener;
            arrayList = new ArrayList();
            // Only text whose first character is '{' is parsed; null or empty text and a top-level
            // array skip parsing.
            if (!TextUtils.isEmpty(str) && str.charAt(0) == '{') {
                // Exceptions in this block are swallowed, so sessions added before a failure are
                // still delivered and onLoaded still runs.
                try {
                    JSONArray jsonArray = new JSONObject(str).optJSONArray(SharkSecrets.decodeInts(new int[]{41290, 6152, 54148, 33792}, -813539577));
                    // optJSONArray gives null when the key is missing or not an array, which
                    // leaves the list empty.
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject optJSONObject = jsonArray.optJSONObject(i);
                            // Entries that are not objects are skipped and the loop goes on.
                            if (optJSONObject != null) {
                                CarouselItem sessionInfo = new CarouselItem();
                                int[] iArr = new int[]{41310, 6150, 54147, 33813, 17819, 5622, 60205, 41900, 26910, 3701, 51232, 33510};
                                // Each field is looked up through ApiParser.optFirstString with
                                // several candidate keys; the url lookup takes three.
                                sessionInfo.title = ApiParser.optFirstString(optJSONObject, SharkSecrets.decodeInts(iArr, -813539577), SharkSecrets.decodeInts(new int[]{41310, 6144, 54163}, -813539577));
                                iArr = new int[]{41304, 6150, 54164, 33854, 17806, 5613, 60177};
                                int[] iArr2 = new int[]{41304, 6150, 54164, 33854, 17806, 5613, 60177, 41882, 26887, 3708, 51250, 33518, 13377};
                                sessionInfo.cover = ApiParser.optFirstString(optJSONObject, SharkSecrets.decodeInts(iArr, -813539577), SharkSecrets.decodeInts(iArr2, -813539577));
                                iArr = new int[]{41310, 6150, 54147, 33813, 17819, 5622, 60205, 41905, 26890, 3684, 51234};
                                iArr2 = new int[]{41304, 6150, 54164, 33854, 17808, 5605, 60191, 41888};
                                int[] iArr3 = new int[]{41306, 6144, 54148, 33805, 17819};
                                sessionInfo.url = ApiParser.optFirstString(optJSONObject, SharkSecrets.decodeInts(iArr, -813539577), SharkSecrets.decodeInts(iArr2, -813539577), SharkSecrets.decodeInts(iArr3, -813539577));
                                iArr = new int[]{41310, 6150, 54147, 33813, 17819, 5622, 60205, 41889, 26902, 3687, 51236, 33521, 13386, 30371, 42085, 64273, 12795, 31209};
                                iArr2 = new int[]{41304, 6150, 54164, 33854, 17804, 5601, 60191, 41892, 26881, 3711, 51252};
                                sessionInfo.image = ApiParser.optFirstString(optJSONObject, SharkSecrets.decodeInts(iArr, -813539577), SharkSecrets.decodeInts(iArr2, -813539577));
                                // position falls back to 0 when its key is missing or not a
                                // number.
                                sessionInfo.position = optJSONObject.optLong(SharkSecrets.decodeInts(new int[]{41304, 6150, 54164, 33854, 17815, 5600}, -813539577), 0L);
                                // A session is kept only if it has a title or a url; cover and
                                // image may be empty.
                                if (!TextUtils.isEmpty(sessionInfo.title) || !TextUtils.isEmpty(sessionInfo.url)) {
                                    arrayList.add(sessionInfo);
                                }
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
        ((SharkHomeActivity.SessionsCallback) loadCallback).onLoaded(arrayList);
    }
}
