/*
 * Pairs an atomically replaceable CacheKey reference with a map from CacheKey to class lists. Both
 * fields are public so callers can share them.
 */
package android;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ClassCacheHolder {

    public final AtomicReference<CacheKey> cacheKeyRef = new AtomicReference<>();
    public final ArrayMap<CacheKey, List<Class<?>>> classCache = new ArrayMap<>();

}
