/*
 * Reply to a plain search: ApiClient.parseAll reads every result row of the body (source links
 * built on baseUrl) and a ListDispatchTask shows them; failures are shown through
 * ApiClient.showErrorIfCurrent.
 */
package android;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SearchResponseCallback implements Callback {
    public final ApiClient.ErrorHandler callback;
    public final int requestId;
    public final String baseUrl;

    public SearchResponseCallback(ApiClient.ErrorHandler callback, int requestId, String baseUrl) {
        this.callback = callback;
        this.requestId = requestId;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        ApiClient.showErrorIfCurrent(callback, requestId, ApiClient.errorMessage(e));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            String body = response.body() == null ? "" : response.body().string();
            ApiClient.mainHandler.post(new ListDispatchTask(requestId, callback, ApiClient.parseAll(body, baseUrl)));
        } catch (Throwable e) {
            ApiClient.showErrorIfCurrent(callback, requestId, ApiClient.errorMessage(e));
        } finally {
            response.close();
        }
    }
}
