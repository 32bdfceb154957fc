/*
 * Stand-in for the request library's cache manager (the OkGo-style copy; not served by any
 * registry). BaseRequest.saveCache only reads its holder slot before it ends; nothing is stored.
 * (android/ItemFilter names a different CacheManager of the danmaku copy: if that one is written,
 * this field moves there.)
 */
package android;

public final class CacheManager {
    public static int state;

    private CacheManager() {
    }
}
