/*
 * Stand-in for the request library's cache manager (the OkGo-style copy; not served by any
 * registry). BaseRequest.saveCache reads its holder slot, then stores an entry under its cache key
 * or removes that key; entries are kept in memory.
 * (android/ItemFilter names a different CacheManager of the danmaku copy: if that one is written,
 * this field moves there.)
 */
package android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheManager {
    public static int state;
    private static final Map<String, CacheEntry<?>> entries = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    public static void replace(String key, CacheEntry<?> entry) {
        entries.put(key, entry);
    }

    public static void remove(String key) {
        entries.remove(key);
    }
}
