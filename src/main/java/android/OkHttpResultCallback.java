/*
 * Connects an OkHttp call to an ApiClient.ErrorHandler tagged with requestId. Failures and any
 * thrown error are shown through ApiClient.showErrorIfCurrent with a message from ApiClient.errorMessage. A
 * successful body is parsed by ApiClient.parseList and delivered as a ListDispatchTask posted to
 * ApiClient.mainHandler.
 */
package android;

import androidx.annotation.NonNull;

import com.beldero.shark.SharkSecrets;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class OkHttpResultCallback implements Callback {
    public final ApiClient.ErrorHandler callback;
    public final int requestId;

    public OkHttpResultCallback(ApiClient.ErrorHandler callback, int requestId) {
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        ApiClient.showErrorIfCurrent(this.callback, this.requestId, ApiClient.errorMessage(e));
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            if (!response.isSuccessful()) {
                // Non-success codes become an IOException so they take the same error path as
                // parse failures; the message is a fixed prefix plus the status code.
                throw new IOException(SharkSecrets.r(new int[]{22568, 57715, 10986, 32127, 48272}, -498659992) + response.code());
            }
            // A missing body is treated as an empty string, which parseList then receives.
            String body = response.body() == null ? "" : response.body().string();
            ApiClient.mainHandler.post(new ListDispatchTask(this.requestId, this.callback, ApiClient.parseList(body)));
        } catch (Throwable th) {
            try {
                ApiClient.showErrorIfCurrent(this.callback, this.requestId, ApiClient.errorMessage(th));
            } catch (Throwable th2) {
                // If reporting the error itself throws, the response is closed before rethrowing;
                // on every other path it is closed at the end.
                response.close();
                throw th2;
            }
        }
        response.close();
    }
}
