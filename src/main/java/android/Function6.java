/*
 * Marker for six-parameter functions that return R; it adds no methods to Invokable.
 */
package android;

public interface Function6<P1, P2, P3, P4, P5, P6, R> extends GenericMarker<R> {
}
