/*
 * An ArrayMap that memoises its hash code and resets the cache to zero in each overridden mutator,
 * so the next hashCode call recomputes it. Zero marks "not cached", so a map whose real hash is
 * zero is recomputed on every call.
 */
package android;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachingArrayMap<K, V> extends ArrayMap<K, V> {

    public int cachedHash;

    @Override
    public final int hashCode() {
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public final V setValueAt(int index, V value) {
        cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public final V put(K key, V value) {
        cachedHash = 0;
        return super.put(key, value);
    }

    @Override
    public final V removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

}
