/*
 * Stand-in for the request base of the OkGo-style request library that the app copies (no
 * registry serves it; replaces its Request class). Written from the callers: a request carries a
 * base URL, tag, URL parameters and headers (RequestHeaders), a cache mode and retry count taken
 * from the OkHttpHolder singleton, and builds its okhttp3 call on that holder's client. execute
 * hands the request to the dispatcher of its cache mode, which delivers the reply to the callback
 * on the main thread.
 */
package android;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class AbstractRequest<T, R extends AbstractRequest> implements Serializable {

    /** URL parameters, appended to the base URL by UrlHelper.appendParams. */
    public static final class Params implements Serializable {
        public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    }

    public String url;
    public String baseUrl;
    public Object tag;
    public int retryCount;
    public CacheMode cacheMode;
    public final Params params = new Params();
    public final RequestHeaders headers = new RequestHeaders();
    public transient CallbackRegistry<T> callback;

    public AbstractRequest(String url) {
        this.url = url;
        this.baseUrl = url;
        OkHttpHolder holder = OkHttpHolder.InstanceHolder.INSTANCE;
        this.retryCount = holder.retryCount;
        this.cacheMode = holder.cacheMode;
    }

    public abstract RequestBody generateRequestBody();

    public abstract Request generateRequest(RequestBody requestBody);

    public abstract HttpMethod getMethod();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(RequestHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getCacheKey() {
        return UrlHelper.appendParams(baseUrl, params.urlParamsMap);
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** The callback, which is also the reply's converter. */
    public ResponseConverter<T> getConverter() {
        return callback;
    }

    /** A fresh okhttp3 call for this request on the holder's client. */
    public Call getRawCall() {
        Request request = generateRequest(generateRequestBody());
        return OkHttpHolder.InstanceHolder.INSTANCE.getOkHttpClient().newCall(request);
    }

    /** Sends the request; the reply reaches the callback's addListener, a failure its removeListener. */
    public void execute(CallbackRegistry<T> callback) {
        this.callback = callback;
        Dispatcher<T> dispatcher = cacheMode == CacheMode.DEFAULT
                ? new NetworkCacheCallback<T>(this) : new SubscriptionDispatcher<T>(this);
        dispatcher.dispatch(callback);
    }
}
