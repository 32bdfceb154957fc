/*
 * Runs one asynchronous HTTP call for a request and turns its outcome into a result for the
 * dispatcher. prepareCall must run first: it marks the object as used and obtains the raw call
 * that enqueue then submits. The enqueue callback retries timeouts with fresh calls, maps 404 and
 * 5xx codes to errors, and lets interceptResponse take over a response. Otherwise it converts the
 * body, passes it through saveCache and hands a success to schedule, while every failure goes to
 * cancel. retryAttempt and the call field are shared across the retries.
 */
package android;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.StringTokenizer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class BaseRequest<T> implements Dispatcher<T> {

    /**
     * Counts timeout retries; volatile because OkHttp callbacks run on its worker threads, and it
     * is never reset, so one retry budget covers the whole request.
     */
    public volatile int retryAttempt = 0;
    public Call call;
    public CallbackRegistry<T> callback;
    public AbstractRequest<T, ? extends AbstractRequest> request;
    public boolean executed;

    public BaseRequest(AbstractRequest<T, ? extends AbstractRequest> request) {
        this.request = request;
    }

    /**
     * Builds a cache entry for a converted body according to the request's cache mode. NO_CACHE
     * and Bitmap bodies leave without caching. Any mode other than DEFAULT stores the body with
     * the current time as its expiry and a copy of every header. DEFAULT derives the expiry from
     * the server's Date, Expires and Cache-Control headers.
     */
    public static void saveCache(final BaseRequest owner, Headers headers, Object body) {
        final CacheEntry entry;
        final CacheMode cacheMode = owner.request.getCacheMode();
        if (cacheMode == CacheMode.NO_CACHE) return;
        final String key = owner.request.getCacheKey();
        if (body instanceof Bitmap) {
            return;
        }
        if (cacheMode != CacheMode.DEFAULT) {//其他模式
            entry = new CacheEntry<>();
            entry.setKey(key);
            entry.setData(body);
            entry.setLocalExpire(System.currentTimeMillis());
            RequestHeaders header = new RequestHeaders();
            for (String name : headers.names()) {
                header.put(name, headers.get(name));
            }
            entry.setResponseHeaders(header);
        } else {
            //缓存的过期时间，单位毫秒，这里我们以服务器返回的为准，如果服务器没有返回，则默认为0
            long localExpire = 0;
            //服务器返回的date信息
            final long date = RequestHeaders.getDate(headers.get("Date"));
            final long expires = RequestHeaders.getExpiration(headers.get("Expires"));
            final String cacheControl = RequestHeaders.getCacheControl(headers.get("Cache-Control"), headers.get("Pragma"));
            // 只有头包含如下字段才缓存
            if ((!TextUtils.isEmpty(cacheControl) || expires > 0)) {
                boolean cacheable = true;
                if (!TextUtils.isEmpty(cacheControl)) {
                    // Tokens are trimmed and lowercased, so "Max-Age=60" and " no-store" still
                    // match; no-cache or no-store stops the scan and disables caching.
                    StringTokenizer tokens = new StringTokenizer(cacheControl, ",");
                    while (tokens.hasMoreTokens()) {
                        String token = tokens.nextToken().trim().toLowerCase(Locale.getDefault());
                        if (token.equals("no-cache") || token.equals("no-store")) {
                            cacheable = false;
                            break;
                        } else if (token.startsWith("max-age=")) {
                            try {
                                // substring(8) drops "max-age=", so "max-age=60" gives 60; zero or
                                // less disables caching, and an unparsable number is only logged
                                // and leaves the earlier value.
                                localExpire = Long.parseLong(token.substring(8));
                                if (localExpire <= 0) {
                                    cacheable = false;
                                    break;
                                }
                            } catch (Exception e) {
                                CallbackUtils.printIfNotNull(e);
                            }
                        }
                    }
                }
                if (cacheable) {
                    //获取到客户端缓存时间
                    long current = System.currentTimeMillis();
                    if (date > 0) {
                        current = date;
                    }
                    // A positive max-age counts from the server Date when there is one, else from
                    // now: max-age=60 with Date D gives D + 60 * 1000. Otherwise a non-negative
                    // Expires value is used unchanged, and anything else gives 0.
                    if (localExpire > 0) {
                        localExpire = current + localExpire * 1000;
                    } else if (expires >= 0) {
                        localExpire = expires;
                    } else {
                        localExpire = 0;
                    }

                    entry = new CacheEntry<>();
                    entry.setKey(key);
                    entry.setData(body);
                    entry.setLocalExpire(localExpire);
                    RequestHeaders header = new RequestHeaders();
                    for (String name : headers.names()) {
                        header.put(name, headers.get(name));
                    }
                    entry.setResponseHeaders(header);
                } else {
                    entry = null;
                }
            } else {
                entry = null;
            }
        }

        // An entry replaces what the cache held under the request's key; without one that key is
        // removed.
        if (entry == null) {
            int state = CacheManager.state;
            CacheManager.remove(key);
            return;
        }
        int state = CacheManager.state;
        CacheManager.replace(key, entry);
    }


    public final void runOnMain(Runnable runnable) {
        OkHttpHolder.InstanceHolder.INSTANCE.mainHandler.post(runnable);
    }

    /**
     * Checked before conversion; an override that returns true has taken the response, and no
     * result is delivered from here. The default lets every response through.
     */
    public boolean interceptResponse(Call call, Response response) {
        return false;
    }

    /**
     * Synchronized so two threads cannot both pass the executed check; enqueue submits the call
     * stored here, so it must not run before this.
     */
    public final synchronized Call prepareCall() throws Throwable {
        if (executed) {
            throw RequestException.COMMON("Already executed!");
        }
        executed = true;
        Call call = this.call = request.getRawCall();
        return call;
    }

    public final void enqueue() {
        call.enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException) {
                    // Only socket timeouts are retried: each retry uses one attempt, stores a
                    // fresh raw call and re-enqueues this same callback. With a retry count of 2,
                    // the third timeout falls through to the error path.
                    if (retryAttempt < request.getRetryCount()) {
                        retryAttempt++;
                        BaseRequest.this.call = request.getRawCall();
                        BaseRequest.this.call.enqueue(this);
                        return;
                    }
                }
                // A cancelled call ends silently; any other failure becomes an error result with
                // no response.
                if (call.isCanceled()) return;
                CachedResponse cachedResponse = CachedResponse.error(call, null, e);
                cancel(cachedResponse);
            }

            // 404 and every 5xx code become a network error without reading the body, while other
            // codes, 4xx included, go on to conversion. Any Throwable from conversion or saveCache
            // is reported as an error that carries the response.
            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // 服务端问题
                if (response.code() == 404 || response.code() >= 500) {
                    CachedResponse cachedResponse = CachedResponse.error(call, response, RequestException.NET_ERROR());
                    cancel(cachedResponse);
                    return;
                }

                if (interceptResponse(call, response)) {
                    return;
                }
                try {
                    T body = request.getConverter().convert(response);
                    saveCache(BaseRequest.this, response.headers(), body);
                    CachedResponse cachedResponse = CachedResponse.success(body, call, response);
                    schedule(cachedResponse);
                } catch (Throwable t) {
                    CachedResponse cachedResponse = CachedResponse.error(call, response, t);
                    cancel(cachedResponse);
                }
            }
        });
    }
}
