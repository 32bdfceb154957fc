/*
 * Adds ten parameter type variables to Invokable and declares no methods of its own.
 */
package android;

public interface TenArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends GenericMarker<R> {
}
