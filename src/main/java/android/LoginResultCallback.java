/*
 * Handles the server reply to a login. Unless the activity has already been destroyed, it stores a
 * JSON profile through Hawk, forces an immediate sync of the account's lists (ThrottledFetcher), shows a short toast, and finishes
 * the activity with an OK result. If the reply is missing or lacks the required field, a minimal
 * object built from the entered account is used instead, so a profile is always stored.
 */
package android;

import android.text.TextUtils;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;
import com.beldero.ui.activity.SharkLoginActivity;

import org.json.JSONObject;

public final class LoginResultCallback implements ApiParser.JsonCallback {
    public final String account;
    public final SharkLoginActivity loginActivity;

    @Override
    public final void onResult(JSONObject jSONObject, String str) {
        SharkLoginActivity sharkLoginActivity = this.loginActivity;
        // Stops a late reply from writing storage or finishing an activity that is already gone.
        if (sharkLoginActivity.destroyed) {
            return;
        }
        String str2 = this.account;
        // A null reply and an empty value under the first key both lead to the fallback, and the
        // server's reply is then thrown away entirely.
        if (jSONObject == null || TextUtils.isEmpty(jSONObject.optString(SharkSecrets.decodeInts(new int[]{22515, 61113}, 2040475400)))) {
            jSONObject = new JSONObject();
            try {
                jSONObject.put(SharkSecrets.decodeInts(new int[]{22515, 61113}, 2040475400), str2);
                jSONObject.put(SharkSecrets.decodeInts(new int[]{22516, 61108, 9511, 29374, 45860, 58193, 7595, 21780}, 2040475400), str2);
            } catch (Exception unused) {
            }
        }
        Hawk.put(SharkSecrets.decodeInts(new int[]{62587, 19751, 34487, 53557, 4275, 16637, 48693, 63104, 15414, 23389, 40212, 55243, 24945}, 816813916), jSONObject.toString());
        // Cleared before the fetch so that its 20-second throttle does not skip it.
        ThrottledFetcher.lastRequestTime = 0L;
        ThrottledFetcher.fetch();
        Toast.makeText(sharkLoginActivity, SharkSecrets.decodeInts(new int[]{8673, 45448, 18260, 8266}, 2040475400), 0).show();
        // -1 is Activity.RESULT_OK, which tells the caller the login succeeded.
        sharkLoginActivity.setResult(-1);
        sharkLoginActivity.finish();
    }

    public LoginResultCallback(SharkLoginActivity sharkLoginActivity, String str) {
        this.loginActivity = sharkLoginActivity;
        this.account = str;
    }
}
