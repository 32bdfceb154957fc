/*
 * Carries the arguments for one delayed retry and, when run, hands them back to
 * RetryLoader.execute.
 */
package android;

import android.content.Context;

import org.json.JSONArray;

public final class RetryTask implements Runnable {
    public final Context context;
    public final String function;
    public final JSONArray args;
    public final int attempt;
    public final int delayMs;
    public final RetryLoader.RetryCallback callback;

    public RetryTask(Context context, String function, JSONArray args,
                     int attempt, int delayMs, RetryLoader.RetryCallback callback) {
        this.context = context;
        this.function = function;
        this.args = args;
        this.attempt = attempt;
        this.delayMs = delayMs;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The attempt counter goes up by one on each rerun while delayMs is passed on unchanged,
        // so RetryLoader sees the next attempt number.
        RetryLoader.start(context, function, args,
                attempt + 1, delayMs, callback);
    }
}
