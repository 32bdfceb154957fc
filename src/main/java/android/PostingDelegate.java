/*
 * Wraps a request and posts its work through runOnMain. dispatch stores the registry as callback
 * and then posts a task; schedule and cancel post work that adds or removes a cached response on
 * that stored callback.
 */
package android;

import java.util.Objects;

public final class PostingDelegate<T> extends BaseRequest<T> {

  public PostingDelegate(AbstractRequest<T, ? extends AbstractRequest> request) {
    super(request);
  }

  @Override
  public final void dispatch(final CallbackRegistry callbackRegistry) {
    // Set before the task is posted, so the posted work sees the registry.
    callback = callbackRegistry;
    runOnMain(new TaskRunnable(this));
  }

  @Override
  public final void schedule(final CachedResponse<T> cachedResponse) {
    runOnMain(new Runnable() {
      @Override
      public final void run() {
        callback.addListener(cachedResponse);
        Objects.requireNonNull(callback);
      }
    });
  }

  @Override
  public final void cancel(final CachedResponse<T> cachedResponse) {
    runOnMain(new Runnable() {
      @Override
      public final void run() {
        callback.removeListener(cachedResponse);
        Objects.requireNonNull(callback);
      }
    });
  }
}
