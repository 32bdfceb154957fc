/*
 * Stand-in for the request library's cache exception (the OkGo-style copy; not served by any
 * registry): the failure reported for a 304 reply when no cached copy backs it.
 */
package android;

public final class CacheStrategy extends Exception {
    public CacheStrategy(String message) {
        super(message);
    }

    public static CacheStrategy NON_AND_304(String cacheKey) {
        return new CacheStrategy("the http response code is 304, but the cache with cacheKey = " + cacheKey + " is null or expired!");
    }
}
