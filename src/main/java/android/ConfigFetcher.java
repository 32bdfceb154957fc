/*
 * Requests a JSON config and shows PromoDialog for it at most once per positive id. The request
 * URL joins ApiParser.baseUrl, several encoded text pieces and the caller's signature. The
 * listener reads an id, skips an id already stored in Hawk, checks several fields, stores the id
 * and then shows the dialog.
 */
package android;

import android.app.Activity;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import org.json.JSONObject;

public final class ConfigFetcher {

    public static boolean configLoaded = false;

    public static void fetchConfig(final Activity activity, String signature) {
        ApiParser.JsonCallback listener = new ApiParser.JsonCallback() {
            @Override
            public final void onResult(JSONObject json, String jsonstring) {
                // A finishing activity or a null JSON object ends the callback before any Hawk
                // write, so the id is not marked as handled.
                if (activity.isFinishing() || json == null) return;

                // The id comes from the first key, falling back to the second key and then to 0
                // when neither holds an int.
                int configId = json.optInt(SharkSecrets.r(new int[]{8862, 39886, 20558, 2015, 50761, 38434, 26825,
                                8313, 60151, 36259, 19431, 290, 47000, 62830, 10157}, 656064596),
                        json.optInt(SharkSecrets.r(new int[]{8853, 39903}, 656064596), 0));

                // Skip when this value was already handled.
                if (configId > 0 &&
                        (Integer) Hawk.get(SharkSecrets.r(new int[]{8837, 39901, 20566, 1989, 50803, 38452, 26837,
                                8315, 60109, 36259, 19425, 312, 47007, 62814, 10160, 30927, 45603, 64059},
                                656064596), 0) == configId) return;

                // && binds tighter than ||, so this reads as (flag equals 1 and the first string
                // is non-empty) or the second string is non-empty or the third is; for example,
                // flag 0 with a non-empty second string still shows.
                boolean shouldShow = json.optInt(SharkSecrets.r(new int[]{8856, 39890, 20561, 1987, 50752, 38455,
                        26841, 8282, 60110, 36258, 19440}, 656064596)) == 1
                        && !TextUtils.isEmpty(json.optString(SharkSecrets.r(new int[]{8862, 39886, 20558, 2015,
                        50761, 38434, 26825, 8313, 60137, 36274, 19448, 317}, 656064596)))
                        || !TextUtils.isEmpty(json.optString(SharkSecrets.r(new int[]{8862, 39886, 20558, 2015,
                        50761, 38434, 26825, 8313, 60149, 36259, 19437, 293}, 656064596)))
                        || !TextUtils.isEmpty(json.optString(SharkSecrets.r(new int[]{8853, 39894, 20547, 2004,
                        50761}, 656064596)));

                if (!shouldShow) return;

                // Ids of 0 or below are never stored, so such configs always pass the skip check
                // and can show on every fetch.
                if (configId > 0) {
                    Hawk.put(SharkSecrets.r(new int[]{8837, 39901, 20566, 1989, 50803, 38452, 26837, 8315, 60109,
                            36259, 19425, 312, 47007, 62814, 10160, 30927, 45603, 64059}, 656064596), configId);
                }

                PromoDialog.show(activity, json);
            }
        };

        StringBuilder builder = new StringBuilder().append(ApiParser.baseUrl)
                .append(SharkSecrets.get(SharkSecrets.r(new int[]{41292, 6172, 54172, 33805, 17819, 5616, 60187,
                        41899}, -813539577)))
                .append(SharkSecrets.r(new int[]{41233, 6175, 54165, 33811, 17805, 5613, 60189, 41899, 26958},
                        -813539577))
                .append(signature);

        ApiParser.getText(StringHelper.appendDecoded(new int[]{41224, 6154, 54168, 33792, 17808, 5610, 60183, 41897,
                26958, 3680, 51249}, -813539577, builder), new JsonCallbackAdapter(listener));
    }
}
