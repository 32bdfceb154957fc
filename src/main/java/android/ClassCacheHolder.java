/*
 * Pairs an atomically replaceable MultiClassKey reference with a map from MultiClassKey to class lists. Both
 * fields are public so callers can share them.
 */
package android;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import com.bumptech.glide.util.MultiClassKey;

public final class ClassCacheHolder {

    public final AtomicReference<MultiClassKey> cacheKeyRef = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> classCache = new ArrayMap<>();

}
