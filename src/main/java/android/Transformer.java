/*
 * Extends Invokable with getValue, which returns an untyped Object rather than R.
 */
package android;

public interface Transformer<T, P2, P3, R> extends GenericMarker<R> {
  Object getValue();
}
