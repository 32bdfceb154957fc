/*
 * Iterator over exactly one element. The first next() returns the value and marks it consumed, and
 * later calls throw NoSuchElementException. A null value still counts as one element.
 */
package android;

import com.google.common.collect.UnmodifiableIterator;
import java.util.NoSuchElementException;

public final class SingleValueIterator extends UnmodifiableIterator<Object> {
    public final Object value;
    public boolean consumed;

    public SingleValueIterator(Object val) {
        value = val;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        }
        this.consumed = true;
        return value;
    }
}
