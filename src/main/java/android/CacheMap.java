/*
 * Marker interface that adds nothing to a MultiMap of K to V.
 */
package android;

import com.google.common.collect.Multimap;

public abstract interface CacheMap<K, V> extends Multimap<K, V> {
}
