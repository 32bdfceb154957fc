/*
 * Reply to a remote search result: the body is turned into a danmaku playlist by
 * ApiClient.buildPlaylist and handed to the UiUpdater on the main thread; a failure or an empty
 * playlist shows the error message instead. Stale replies are dropped by the posted tasks.
 */
package android;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RemoteQueryCallback implements Callback {
    public final UiUpdater updater;
    public final int requestId;

    public RemoteQueryCallback(UiUpdater updater, int requestId) {
        this.updater = updater;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        ApiClient.mainHandler.post(new EmptyQueryTask(requestId, updater, ApiClient.errorMessage(e)));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            String playlist = ApiClient.buildPlaylist(response.body() == null ? "" : response.body().string());
            if (TextUtils.isEmpty(playlist)) {
                ApiClient.mainHandler.post(new EmptyQueryTask(requestId, updater, ApiClient.errorMessage(null)));
            } else {
                ApiClient.mainHandler.post(new LocalQueryTask(requestId, updater, playlist));
            }
        } catch (Throwable e) {
            ApiClient.mainHandler.post(new EmptyQueryTask(requestId, updater, ApiClient.errorMessage(e)));
        } finally {
            response.close();
        }
    }
}
