/*
 * Adapts an iterator of Map entries into an iterator of their values. An element that is not an
 * entry throws ClassCastException.
 */
package android;

import java.util.Iterator;
import java.util.Map;

public final class MapValueIterator extends TransformingIterator {
    public MapValueIterator(Iterator fromIterator) {
        super(fromIterator);
    }

    @Override
    public final Object transform(Object from) {
        return ((Map.Entry) from).getValue();
    }
}
