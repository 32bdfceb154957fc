package android;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldero.shark.SharkSecrets;

/**
 * Holder for the app's {@link android.content.SharedPreferences}.
 */
public final class PreferencesHolder {

    /**
     * Returns the shared holder instance, creating it on first use.
     */
    public static synchronized PreferencesHolder getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesHolder(context);
        }
        return instance;
    }

    // Always use the app context
    public PreferencesHolder(Context context) {
        preferences = context
                .getApplicationContext()
                .getSharedPreferences(SharkSecrets.r(new int[] {}, -92451712), Context.MODE_PRIVATE);
    }



    public final SharedPreferences preferences;

    public static PreferencesHolder instance;
}
