/*
 * Account helpers over the login profile that LoginResultCallback stores in Hawk as JSON.
 */
package android;

import android.text.TextUtils;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

import org.json.JSONObject;

public final class AppUtils {
    /** The account saved with the login profile, or "" when no one is logged in. */
    public static String getSavedUrl() {
        return profileField(SharkSecrets.decodeInts(new int[]{22515, 61113}, 2040475400));
    }

    public static boolean hasStoredUrl() {
        return !TextUtils.isEmpty(getSavedUrl());
    }

    /** The second field of the login profile (the account's platform/server text), or "" without a profile. */
    public static String getConfigUrl() {
        return profileField(SharkSecrets.decodeInts(new int[]{22516, 61108, 9511, 29374, 45860, 58193, 7595, 21780}, 2040475400));
    }

    /** The named field of the stored login profile, or "" without a profile. */
    private static String profileField(String name) {
        String profile = Hawk.get(SharkSecrets.decodeInts(new int[]{62587, 19751, 34487, 53557, 4275, 16637, 48693, 63104, 15414, 23389, 40212, 55243, 24945}, 816813916), "");
        if (TextUtils.isEmpty(profile)) {
            return "";
        }
        try {
            return new JSONObject(profile).optString(name);
        } catch (Exception e) {
            return "";
        }
    }

    /** Logs out: removes the stored login profile. */
    public static void clearConfig() {
        Hawk.delete(SharkSecrets.decodeInts(new int[]{62587, 19751, 34487, 53557, 4275, 16637, 48693, 63104, 15414, 23389, 40212, 55243, 24945}, 816813916));
    }

    /** Takes clicks from view for half a second, so a double press acts once. */
    public static void disableClickTemporarily(final View view) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 500L);
    }
}
