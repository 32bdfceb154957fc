/*
 * Wraps another ordering so that null sorts before every non-null value; the wrapped ordering is
 * consulted only when both values are non-null.
 */
package android;

import com.google.common.collect.Ordering;
import java.io.Serializable;

import javax.annotation.CheckForNull;

public final class NullsFirstOrdering<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0;
    public final Ordering<? super T> ordering;

    public NullsFirstOrdering(Ordering<? super T> ordering) {
        this.ordering = ordering;
    }

    @Override
    public int compare(@CheckForNull T t, @CheckForNull T t2) {
        // The identity check comes first, so two nulls compare equal and the delegate never sees a
        // null.
        if (t == t2) {
            return 0;
        }
        if (t == null) {
            return -1;
        }
        if (t2 == null) {
            return 1;
        }
        return this.ordering.compare(t, t2);
    }

    @Override
    public <S extends T> Ordering<S> reverse() {
        // Reversing puts nulls last: the wrapped ordering is reversed and then given null-last
        // handling.
        return this.ordering.reverse().nullsLast();
    }

    @Override
    public <S extends T> Ordering<S> nullsFirst() {
        // Already null-first, so wrapping again would change nothing.
        return (Ordering<S>) this;
    }

    @Override
    public <S extends T> Ordering<S> nullsLast() {
        // Drops this wrapper and applies null-last to the wrapped ordering, so nulls are never
        // placed both first and last.
        return this.ordering.nullsLast();
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NullsFirstOrdering)) {
            return false;
        }
        NullsFirstOrdering nullsFirstOrdering = (NullsFirstOrdering) obj;
        return this.ordering.equals(nullsFirstOrdering.ordering);
    }

    @Override
    public int hashCode() {
        // XOR with a fixed constant keeps this hash apart from the wrapped ordering's own hash.
        return this.ordering.hashCode() ^ 957692532;
    }

    @Override
    public String toString() {
        String strValueOf = String.valueOf(this.ordering);
        // The extra 13 is the length of ".nullsFirst()", so the builder never has to grow.
        StringBuilder sb = new StringBuilder(strValueOf.length() + 13);
        sb.append(strValueOf);
        sb.append(".nullsFirst()");
        return sb.toString();
    }
}
