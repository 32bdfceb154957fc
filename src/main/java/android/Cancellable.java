package android;

import androidx.annotation.Nullable;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface Cancellable {
  /** Cancels current work. */
  void cancel();

  boolean isCancelled();

  /**
   * Callback notified when fetching of source data completes, fails or needs to be rescheduled.
   */
  interface FetcherCallback {
    /**
     * Callback to indicate fetching is complete.
     *
     * @param sourceKey The id of the loaded data.
     * @param data The data fetched from the data fetcher, or null if fetching failed.
     * @param fetcher The data fetcher we attempted to load from.
     * @param cacheLocation Where the data was loaded from.
     * @param targetKey The key we were loading data for, may be an alternate.
     */
    void onReady(
        Key sourceKey,
        @Nullable Object data,
        DataFetcher<?> fetcher,
        CacheLocation cacheLocation,
        Key targetKey);

    /**
     * Callback to indicate fetching failed.
     *
     * @param attemptedKey The id of the data that was being fetched.
     * @param e The exception indicating what went wrong during loading.
     * @param fetcher The data fetcher we attempted to load from.
     * @param loadCacheLocation Where the data was being loaded from.
     */
    void onFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, CacheLocation loadCacheLocation);

    /** Requests that the job be rescheduled.*/
    void onReschedule();
  }
}
