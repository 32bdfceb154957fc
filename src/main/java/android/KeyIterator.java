/*
 * Iterates over map entries and yields each entry's key, which transform extracts for
 * TransformingIterator.
 */
package android;

import java.util.Iterator;
import java.util.Map;

public final class KeyIterator extends TransformingIterator {
    public KeyIterator(Iterator iterator) {
        super(iterator);
    }

    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getKey();
    }
}
