/*
 * Forwards listener changes to a CallbackRegistry through runOnMain. dispatch stores the registry
 * and posts a SafeRunnable wrapping this object, while schedule and cancel post tasks that add or
 * remove a cached response as a listener. Those tasks read the callback field only when they run,
 * so dispatch must have set it first.
 */
package android;

import java.util.Objects;

public final class SubscriptionDispatcher<T> extends BaseRequest<T> {

    public SubscriptionDispatcher(AbstractRequest<T, ? extends AbstractRequest> request) {
        super(request);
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
    public final void dispatch(CallbackRegistry callbackRegistry) {
        this.callback = callbackRegistry;
        runOnMain(new SafeRunnable(this));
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
