/*
 * Runnable that schedules one more RetryLoader.attempt for the same key and JSON payload, counting
 * this run as the next retry.
 */
package android;

import android.content.Context;

import org.json.JSONArray;

public final class RetryTask2 implements Runnable {

    public final int that;
    public final Context context;
    public final String key;
    public final JSONArray jsonArray;
    public final int retryCount;
    public final int maxRetries;
    public final RetryLoader.RetryCallback callback;

    public RetryTask2(Context context, String key, JSONArray jsonArray, int retryCount, int maxRetries, RetryLoader.RetryCallback callback,int that) {
        this.that=that;
        this.context = context;
        this.key = key;
        this.jsonArray = jsonArray;
        this.retryCount = retryCount;
        this.maxRetries = maxRetries;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Every value of that makes the same call, so the field does not change behavior here.
        switch (that) {
            case 0:
                // The count passed on is one more than the stored one, so a task built with
                // retryCount 2 asks for attempt 3; maxRetries and callback pass through unchanged.
                RetryLoader.start(context, key, jsonArray, retryCount + 1, maxRetries, callback);
                break;
            case 1:
                RetryLoader.start(context, key, jsonArray, retryCount + 1, maxRetries, callback);
                break;
            default:
                RetryLoader.start(context, key, jsonArray, retryCount + 1, maxRetries, callback);
                break;
        }
    }
}
