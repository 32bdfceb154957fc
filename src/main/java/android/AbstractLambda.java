/*
 * Base class for function objects that fixes their arity at construction; toString is delegated to
 * LambdaRenderer.instance rather than Object's identity string.
 */
package android;

import kotlin.jvm.internal.Reflection;
import java.io.Serializable;

public abstract class AbstractLambda<R> implements ArityFunction<R>, Serializable {
    private final int arity;

    public AbstractLambda(int arity) {
        this.arity = arity;
    }

    @Override // java.lang.Object
    public String toString() {
        String renderLambdaToString = Reflection.renderLambdaToString(this);
        return renderLambdaToString;
    }

    @Override
    public int getArity() {
        return this.arity;
    }
}
