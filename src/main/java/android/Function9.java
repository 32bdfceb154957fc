/*
 * Nine-argument function type with result R, declaring no method beyond what Invokable provides.
 */
package android;

public interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends GenericMarker<R> {
}
