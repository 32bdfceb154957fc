/*
 * Orders Comparable values in descending natural order as a serializable singleton. compare swaps
 * its arguments, and every min and max overload calls the opposite operation on
 * NaturalOrdering.INSTANCE, so the maximum under this ordering is the naturally smallest value.
 * Reversing it returns the natural ordering instead of wrapping it again.
 */
package android;

import com.google.common.collect.Ordering;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;

public final class ReverseNaturalOrdering extends Ordering<Comparable<?>> implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();
    private static final long serialVersionUID = 0;

    @Override
    public final int compare(Comparable<?> comparable, Comparable<?> comparable2) {
        // Only the first argument is null-checked; identical references then return 0 without
        // calling compareTo.
        Objects.requireNonNull(comparable);
        // Example: compare(3, 5) evaluates 5.compareTo(3), which is positive, so 3 sorts after 5.
        return comparable == comparable2 ? 0 : ((Comparable) comparable2).compareTo(comparable);
    }

    /**
     * Deserialization resolves to the shared INSTANCE, so only one instance stays in use.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final <E extends Comparable<?>> E max(E e, E e2) {
        // max here is the natural min: max(2, 7) returns 2.
        return (E) Ordering.natural().min(e, e2);
    }

    @Override
    public final <E extends Comparable<?>> E max(E e, E e2, E e3, E... eArr) {
        return (E) Ordering.natural().min(e, e2, e3, eArr);
    }

    @Override
    public final <E extends Comparable<?>> E max(Iterable<E> iterable) {
        return (E) Ordering.natural().min(iterable);
    }

    @Override
    public final <E extends Comparable<?>> E max(Iterator<E> it) {
        return (E) Ordering.natural().min(it);
    }

    @Override
    public final <E extends Comparable<?>> E min(E e, E e2) {
        return (E) Ordering.natural().max(e, e2);
    }

    @Override
    public final <E extends Comparable<?>> E min(E e, E e2, E e3, E... eArr) {
        return (E) Ordering.natural().max(e, e2, e3, eArr);
    }

    @Override
    public final <E extends Comparable<?>> E min(Iterable<E> iterable) {
        return (E) Ordering.natural().max(iterable);
    }

    @Override
    public final <E extends Comparable<?>> E min(Iterator<E> it) {
        return (E) Ordering.natural().max(it);
    }

    @Override
    public final <S extends Comparable<?>> Ordering<S> reverse() {
        return Ordering.natural();
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
