/*
 * Stand-in for the request library's cache entry (the OkGo-style copy; not served by any
 * registry): a cached body under a key, with its expiry time and the response headers.
 */
package android;

public final class CacheEntry<T> {
    private String key;
    private T data;
    private long localExpire;
    private RequestHeaders responseHeaders;

    public void setKey(String key) {
        this.key = key;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    public void setResponseHeaders(RequestHeaders responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
}
