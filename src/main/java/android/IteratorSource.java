/*
 * Supplies an iterator over elements of type T to callers.
 */
package android;

import java.util.Iterator;

public interface IteratorSource<T> {
    Iterator<T> iterator();
}
