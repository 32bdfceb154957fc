/*
 * Handles the asynchronous result of an OkHttp call that fetches a source list. A reply for a
 * request ApiClient no longer treats as current is ignored. A usable body is parsed into a source
 * and handed to the next fetch, and every other outcome notifies the listener instead. The
 * callbackType captured at construction is the value both callbacks check through
 * ApiClient.isCurrentRequest, so the same staleness rule guards failure and success.
 */
package android;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.beldero.shark.SharkSecrets;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RequestCallback implements Callback {
    /**
     * Value given to ApiClient.isCurrentRequest and notifyIfCurrent to decide whether this reply
     * still belongs to the request ApiClient is tracking.
     */
    public final int callbackType;
    public final ApiClient.Listener callback;
    public final String tag;
    public final String url;

    public RequestCallback(int callbackType, ApiClient.Listener callback, String url, String tag) {
        this.callbackType = callbackType;
        this.callback = callback;
        this.url = url;
        this.tag = tag;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        // A reply for a request that is no longer current is dropped without any notification.
        if (!ApiClient.isCurrentRequest(this.callbackType)) {
            return;
        }
        SharkSecrets.decodeInts(new int[]{36934, 10503, 58005, 46339, 29918, 9453, 55838, 37542, 22547, 16248, 63777, 46075, 1294, 18364, 38249, 51740, 245, 18686, 52846, 2759, 17341, 38002, 55258, 391, 48034, 28713, 16264, 56954, 39881, 21718, 9236, 58974, 45369, 26688, 8474, 61376}, 1112783871);
        e.getMessage();
        int defaultIndex = SharkConfig.DEFAULT_INDEX;
        // A network error reaches the listener only through notifyIfCurrent; the exception itself
        // is not passed on.
        ApiClient.notifyIfCurrent(this.callback, this.callbackType);
    }

    @Override // okhttp3.Callback
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        if (!ApiClient.isCurrentRequest(this.callbackType)) {
            response.close();
            return;
        }
        try {
            // A missing body becomes an empty string rather than null, so parsing still runs on
            // it.
            String string = response.body() == null ? "" : response.body().string();
            ApiClient.Source source = ApiClient.selectSource(string, this.url, true);
            // A null source or a source with an empty name ends the chain with a notification;
            // only a named source triggers the follow-up fetch with the same tag, url and
            // callbackType.
            if (source == null || TextUtils.isEmpty(source.name)) {
                ApiClient.notifyIfCurrent(this.callback, this.callbackType);
            } else {
                ApiClient.fetchSource(this.tag, "", this.url, source, this.callback, this.callbackType);
            }
        } catch (Throwable th) {
            SharkSecrets.decodeInts(new int[]{36934, 10503, 58005, 46339, 29918, 9453, 55838, 37542, 22547, 16248, 63777, 46075, 1294, 18364, 38249, 51740, 245, 18686, 52846, 2759, 17341, 38002, 55258, 391, 48034, 28713, 16264, 56954, 39881, 21699, 9223, 58974, 45349, 26711, 8448, 61317, 11637, 27524, 42394, 63201, 13977, 24752}, 1112783871);
            th.getMessage();
            int defaultIndex = SharkConfig.DEFAULT_INDEX;
            ApiClient.notifyIfCurrent(this.callback, this.callbackType);
        }
    }
}
