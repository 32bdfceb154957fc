/*
 * Handles the OkHttp reply for one numbered request and ignores it once ApiClient no longer treats
 * that id as current. A body is turned into a playlist by ApiClient.buildPlaylist, and a non-empty
 * playlist is posted to the main thread for the listener's source. A network failure, an empty
 * playlist or any thrown error goes to ApiClient.notifyIfCurrent instead.
 */
package android;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.beldero.shark.SharkSecrets;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {
   public final int requestId;
   public final ApiClient.Listener callback;

   public ResponseCallback(int requestId, ApiClient.Listener callback) {
      this.requestId = requestId;
      this.callback = callback;
   }

   @Override
   public void onFailure(@NonNull Call call, @NonNull IOException e) {
      // A stale request returns without notifying anyone, so only the current request can report a
      // failure.
      if (!ApiClient.isCurrentRequest(this.requestId)) {
         return;
      }
      SharkSecrets.r(new int[]{13761, 35968, 18194, 4228, 53593, 33130, 32665, 14113, 64916, 39679, 23718, 5756,
              41097, 57915, 12526, 28571, 42354, 60793, 27625, 44864, 58938, 12788, 29267, 41987, 7727, 54718, 39436,
              31712, 15950, 61777, 33171, 17369, 5310, 52679, 33949, 19015}, -92452581);
      e.getMessage();
      ApiClient.notifyIfCurrent(this.callback, this.requestId);
   }

   @Override
   public void onResponse(@NonNull Call call, @NonNull Response response) {
      if (!ApiClient.isCurrentRequest(this.requestId)) {
         if (response.body() != null) {
            response.body().close();
         }
         return;
      }
      try {
         // A missing body is treated as an empty string, which leads to the empty-playlist branch
         // unless buildPlaylist returns text for it.
         String playlist = ApiClient.buildPlaylist(response.body() == null ? "" : response.body().string());
         // The id is checked again after the body is read and parsed, since another request may
         // have become current in the meantime.
         if (TextUtils.isEmpty(playlist) || !ApiClient.isCurrentRequest(this.requestId)) {
            ApiClient.notifyIfCurrent(this.callback, this.requestId);
            return;
         }
         ApiClient.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               // Checked a third time because the posted runnable runs later, on the main thread.
               if (ApiClient.isCurrentRequest(ResponseCallback.this.requestId)) {
                  // The listener must be a KeyedSource; any other type throws ClassCastException
                  // on the main thread, outside the catch below.
                  KeyedSource keyedSource = (KeyedSource) ResponseCallback.this.callback;
                  // Only deliver the result if the source still waits for this key.
                  if (TextUtils.equals(keyedSource.key, keyedSource.source.progressKey)) {
                     keyedSource.source.setDanmakuUrl(playlist);
                  }
               }

            }
         });
      } catch (Throwable e) {
         // Any failure while reading or parsing, Errors included, ends in the same notification as
         // a network failure.
         SharkSecrets.r(new int[]{13761, 35968, 18194, 4228, 53593, 33130, 32665, 14113, 64916, 39679, 23718, 5756,
                 41097, 57915, 12526, 28571, 42354, 60793, 27625, 44864, 58938, 12788, 29267, 41987, 7727, 54718,
                 39436, 31712, 15950, 61764, 33152, 17369, 5282, 52688, 33927, 18946, 35058, 52739, 29, 21350, 37662,
                 50487}, -92452581);
         e.getMessage();
         ApiClient.notifyIfCurrent(this.callback, this.requestId);
      }
   }
}
