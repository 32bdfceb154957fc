/*
 * Marker interface that adds nothing to a MultiMap of K to V.
 */
package android;

public abstract interface CacheMap<K, V> extends MultiMap<K, V> {
}
