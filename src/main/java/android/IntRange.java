/*
 * Wraps a step-1 Kotlin IntProgression as a closed range with boxed bounds; any range whose first
 * exceeds its last is empty, and all empty ranges are equal and hash to -1.
 */
package android;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression implements ClosedRange {
    static {
        // Builds an empty range, 1..0, when the class loads; the instance is not kept.
        new IntRange(1, 0);
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public final Comparable getEndInclusive() {
        return Integer.valueOf(getLast());
    }

    @Override
    public final Comparable getStart() {
        return Integer.valueOf(getFirst());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Checked first so that, for example, 3..1 equals 5..0 even though their bounds
            // differ.
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            IntProgression intProgression = (IntRange) obj;
            return getFirst() == intProgression.getFirst() && getLast() == intProgression.getLast();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: 2..5 hashes to 2*31+5 = 67.
        return (getFirst() * 31) + getLast();
    }

    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }
}
