package android;

import androidx.annotation.NonNull;

/**
 * A callback that will be notified when a load completes successfully or with an error.
 *
 * @param <R> The type of resource that will be received.
 */
public interface ResourceCallback<R> {
  /**
   * Notifies a listener that a load completed successfully.
   *
   * @param event The resource that was loaded.
   */
  void onResourceReady(@NonNull Object event);

  /**
   * Notifies a listener that a load completed unsuccessfully.
   */
  boolean onLoadFailed();
}
