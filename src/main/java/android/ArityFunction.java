/*
 * Declares an invokable whose implementations report their argument count through getArity.
 */
package android;

/**
 * An {@link Invokable} that reports how many arguments it takes.
 */
public interface ArityFunction<R> extends Invokable<R> {
  int getArity();
}
