/*
 * Declares an invokable whose implementations report their argument count through getArity.
 */
package android;

import kotlin.jvm.internal.FunctionBase;

/**
 * An {@link Invokable} that reports how many arguments it takes.
 */
public interface ArityFunction<R> extends FunctionBase<R> {
  int getArity();
}
