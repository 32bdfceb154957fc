/*
 * Narrows MultiMap so that a lookup by key returns a List of all the values for that key.
 */
package android;

import com.google.common.collect.Multimap;
import java.util.List;

public interface MultiValueMap<K, V> extends Multimap<K, V> {
    List<V> get(K k);
}
