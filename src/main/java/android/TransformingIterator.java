/*
 * Iterator that reads its elements from another iterator and hands out transform(element) for
 * each one. remove() removes the last element from the source iterator.
 */
package android;

import java.util.Iterator;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> backingIterator;

    public TransformingIterator(Iterator<? extends F> backingIterator) {
        this.backingIterator = backingIterator;
    }

    public abstract T transform(F from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final T next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
