/*
 * Function type that takes no arguments; invoke() produces the R result.
 */
package android;

public interface Function0<R> extends GenericMarker<R> {
  R invoke();
}
