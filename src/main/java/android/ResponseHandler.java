/*
 * Handles the HTTP reply for one request by reading the body, extracting its first URL and handing
 * that URL to the listener's source on the main thread. Each stage first checks that this request
 * id is still current, so a newer request supersedes it. A network failure, an empty URL or any
 * exception instead makes ApiClient notify the listener.
 */
package android;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.beldero.shark.SharkSecrets;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseHandler implements Callback {
  public final int requestId;
  public final ApiClient.Listener listener;

  public ResponseHandler(int requestId, ApiClient.Listener listener) {
    this.requestId = requestId;
    this.listener = listener;
  }

  @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
    if (!ApiClient.isCurrentRequest(requestId)) return;
    SharkSecrets.r(new int[]{43299, 4194, 56304, 35942, 19899, 7560, 58235, 43971, 24950, 1565, 49220, 35486, 15467,
            32456, 44060, 62321, 14734, 29068, 63242, 13292, 31389, 44295, 61100, 14563, 33490, 18691, 1696},
            983646424);
    e.getMessage();
    ApiClient.notifyIfCurrent(listener, requestId);
  }

  @Override public void onResponse(@NonNull Call call, @NonNull Response response) {
    if (!ApiClient.isCurrentRequest(requestId)) {
      response.close();
      return;
    }
    try {
      // A missing body becomes an empty string rather than a null dereference.
      String body = response.body() == null ? "" : response.body().string();
      String url = ApiClient.extractFirstUrl(body);
      // The id is checked again because reading the body can take long enough for another request
      // to start.
      if (TextUtils.isEmpty(url) || !ApiClient.isCurrentRequest(requestId)) {
        ApiClient.notifyIfCurrent(listener, requestId);
        return;
      }
      ApiClient.mainHandler.post(new Runnable() {
        @Override public void run() {
          if (!ApiClient.isCurrentRequest(requestId)) return;
          // The listener must be a KeyedSource, because the cast here is unchecked.
          KeyedSource keyedSource = (KeyedSource) listener;
          // Only load when the source is still waiting for this key.
          if (TextUtils.equals(keyedSource.key, keyedSource.source.progressKey)) {
            keyedSource.source.setDanmakuUrl(url);
          }
        }
      });
    } catch (Throwable error) {
      // Any exception while reading or parsing falls back to notifying the listener, as a network
      // failure does.
      SharkSecrets.r(new int[]{43299, 4194, 56304, 35942, 19899, 7560, 58235, 43971, 24950, 1565, 49220, 35486,
              15467, 32456, 44060, 62321, 14734, 29068, 63242, 13292, 31368, 44308, 61100, 14591, 33477, 18713,
              1765, 59140, 41726, 28089, 7537, 57203, 34835}, 983646424);
      error.getMessage();
      ApiClient.notifyIfCurrent(listener, requestId);
    }
  }
}
