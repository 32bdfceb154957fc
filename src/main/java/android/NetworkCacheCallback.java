/*
 * Relays an OkHttp request's outcomes to a CallbackRegistry on the main thread. dispatch must run
 * first, because it stores the registry that every posted task later reads. Tasks run before that
 * would see a null callback.
 */
package android;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

public final class NetworkCacheCallback<T> extends BaseRequest<T> {
    public NetworkCacheCallback(AbstractRequest<T, ? extends AbstractRequest> request) {
        super(request);
    }

    @Override
    public final void schedule(final CachedResponse<T> result) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.addListener(result);
                Objects.requireNonNull(callback);
            }
        });
    }

    @Override
    public final void dispatch(CallbackRegistry callback) {
        this.callback = callback;
        runOnMain(new TaskRunnable(this));
    }

    @Override
    public final boolean interceptResponse(Call call, Response response) {
        // Only a 304 is handled here; any other code returns false and queues nothing.
        if (response.code() != 304) {
            return false;
        }

        // The cached result is keyed by the request's cache key, and the method returns true once
        // the removal is queued.
        final CachedResponse<T> result = CachedResponse.error(call, response, CacheStrategy.NON_AND_304(request.getCacheKey()));
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.removeListener(result);
                Objects.requireNonNull(callback);
            }
        });
        return true;
    }

    @Override
    public final void cancel(final CachedResponse<T> result) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.removeListener(result);
                Objects.requireNonNull(callback);
            }
        });
    }
}
