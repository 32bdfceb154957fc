package android;

/** A function type with seven parameters and a result of type R. */
public interface Function8<P1, P2, P3, P4, P5, P6, P7, R> extends GenericMarker<R> {}
