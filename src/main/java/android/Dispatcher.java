/*
 * Contract for scheduling, cancelling and dispatching cached responses via a callback registry.
 */
package android;

public interface Dispatcher<T> {
    void cancel(CachedResponse<T> cachedResponse);

    void dispatch(CallbackRegistry callbackRegistry);

    void schedule(CachedResponse<T> cachedResponse);
}
