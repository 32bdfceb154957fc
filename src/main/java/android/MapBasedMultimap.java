/*
 * Abstract base that passes its backing map of keys to value collections to the superclass
 * constructor.
 */
package android;

import java.util.Collection;
import java.util.Map;

public abstract class MapBasedMultimap<K, V> extends com.google.common.collect.qx<K, V> {

    public MapBasedMultimap(Map<K, Collection<V>> map) {
        super(map);
    }
}
