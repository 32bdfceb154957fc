/*
 * The login screen's request callback: handed to ApiParser.loadConfig, it waits for the server
 * root and then GETs its path under that root, passing the JSON reply (or the error) to the
 * screen's callback on the main thread. A config error skips the request and goes straight to the
 * callback.
 */
package android;

import okhttp3.Request;

public final class PathRequestCallback implements ApiParser.ResultCallback {
    public final String path;
    public final ApiParser.JsonCallback callback;

    public PathRequestCallback(String path, ApiParser.JsonCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void onResult(String baseUrl, String error) {
        if (error != null) {
            callback.onResult(null, error);
            return;
        }
        Request request = new Request.Builder().url(baseUrl + path).get().build();
        ApiParser.executeJson(request, callback);
    }
}
