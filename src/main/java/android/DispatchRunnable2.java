/*
 * Packages one deferred call as a Runnable: the constructor stores a kind code with a target and
 * an argument, and run later switches on kind, casts both and hands them to the matching routine.
 * Kind 11 delivers a result to an array callback, and any other kind falls to a config fetch.
 * Each kind ties target and argument to fixed types, so a mismatched pair fails with
 * ClassCastException only when run executes.
 */
package android;

import android.app.Activity;

import com.beldero.shark.SharkSecrets;

import org.json.JSONArray;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Argument order differs from field order: obj becomes the target, obj2 the argument and i the
     * kind.
     */
    public DispatchRunnable2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    // kind selects which deferred call is made with target and argument
    @Override
    public final void run() {
        switch (this.kind) {
            case 11:
                ApiParser.ArrayCallback arrayCallback = (ApiParser.ArrayCallback) this.target;
                JSONArray jSONArray = (JSONArray) this.argument;
                if (jSONArray == null) {
                    SharkSecrets.r(new int[]{55998, 21439, 17425, 51850, 713, 21385}, -1546991373);
                }
                // The array is passed on even when it is null, so onArray must accept a null
                // array.
                arrayCallback.onArray(jSONArray);
                return;
            default:
                // Every kind other than 11 lands here, so the target must be an Activity and
                // the argument a String.
                ConfigFetcher.fetchConfig((Activity) this.target, (String) this.argument);
                return;
        }
    }
}
