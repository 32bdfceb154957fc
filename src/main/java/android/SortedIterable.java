/*
 * An Iterable that also exposes a comparator over its element type.
 */
package android;

import java.util.Comparator;

public interface SortedIterable<T> extends Iterable<T> {
    Comparator<? super T> comparator();
}
