/*
 * A coroutine context that holds no elements and is used through the shared INSTANCE. Its get
 * finds nothing, fold returns the initial value, minusKey returns itself, and plus returns the
 * other context unchanged. readResolve maps deserialized copies back to INSTANCE. Every method
 * still rejects a null argument through CallbackUtils.throwParameterIsNull.
 */
package android;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
    private static final long serialVersionUID = 0;

    private final Object readResolve() {
        return INSTANCE;
    }

    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> blockFunction) {
        CallbackUtils.throwParameterIsNull(blockFunction, "operation");
        return r;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        CallbackUtils.throwParameterIsNull(key, "key");
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        CallbackUtils.throwParameterIsNull(key, "key");
        return this;
    }

    public CoroutineContext plus(CoroutineContext context) {
        CallbackUtils.throwParameterIsNull(context, "context");
        return context;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
