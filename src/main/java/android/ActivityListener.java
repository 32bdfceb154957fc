/*
 * Single-method callback that hands an Activity to its implementer.
 */
package android;

import android.app.Activity;

public interface ActivityListener {

    void onActivityReady(Activity activity);
}
