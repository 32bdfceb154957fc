/*
 * Base class for function objects that fixes their arity at construction; toString is delegated to
 * LambdaRenderer.instance rather than Object's identity string.
 */
package android;

import java.io.Serializable;

public abstract class AbstractLambda<R> implements ArityFunction<R>, Serializable {
    private final int arity;

    public AbstractLambda(int arity) {
        this.arity = arity;
    }

    @Override // java.lang.Object
    public String toString() {
        String renderLambdaToString = LambdaRenderer.instance.renderLambdaToString(this);
        return renderLambdaToString;
    }

    @Override
    public int getArity() {
        return this.arity;
    }
}
