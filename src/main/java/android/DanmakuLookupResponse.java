/*
 * OkHttp reply of the app's own danmaku lookup: the body is the danmaku address (empty when there
 * is none or the request failed), handed to the KeyedSource on the main thread.
 */
package android;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DanmakuLookupResponse implements Callback {
    public final KeyedSource callback;

    public DanmakuLookupResponse(KeyedSource callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        deliver("");
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String body;
        try {
            body = response.isSuccessful() && response.body() != null ? response.body().string().trim() : "";
        } finally {
            response.close();
        }
        deliver(body);
    }

    public void deliver(final String url) {
        ApiParser.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(url);
            }
        });
    }
}
