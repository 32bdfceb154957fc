/*
 * Describes a range whose start and end bounds are both included.
 */
package android;

public interface ClosedRange<T extends Comparable<? super T>> {

    T getStart();

    T getEndInclusive();

}
