/*
 * A CallbackFuture that forwards listener registration to a wrapped future. SimpleForwardingFuture
 * holds the delegate and returns it from delegate(). addListener casts this to
 * SimpleForwardingFuture, so every concrete subclass must extend that nested class.
 */
package android;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Executor;

@CanIgnoreReturnValue
public abstract class ForwardingFuture<V> extends com.google.common.util.concurrent.ForwardingFuture<V> implements CallbackFuture<V> {

    public abstract static class SimpleForwardingFuture<V>
            extends ForwardingFuture<V> {
        public final CallbackFuture<V> future;

        public SimpleForwardingFuture(CallbackFuture<V> delegate) {
            this.future = delegate;
        }

        @Override
        public final CallbackFuture<V> delegate() {
            return future;
        }
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        ((SimpleForwardingFuture<V>) this).future.addListener(listener, executor);
    }
}
