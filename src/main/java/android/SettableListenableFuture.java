/*
 * A future that is completed from outside through setValue, setException or setFuture. The first
 * atomic compare-and-set on the value field wins, and later attempts return false. setFuture
 * either copies a delegate's finished result or stores a listener node that forwards the
 * delegate's result once it completes. If this future was cancelled first, the delegate is
 * cancelled too.
 */
package android;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

public final class SettableListenableFuture<V> extends FutureSupport.AbstractFuture<V> {

  /**
   * Completes the future successfully with {@code value}, if it can be completed. Calls to {@code
   * setValue} and {@code setException} after completion have no effect.
   *
   * @return {@code true} if the attempt was accepted
   */
  @CanIgnoreReturnValue
  public boolean setValue(V value) {
    // Null is stored as a marker, because a null field means the future is not yet completed.
    Object valueToSet = value == null ? FutureSupport.NULL_VALUE : value;
    if (FutureSupport.HELPER.compareAndSet(this, null, valueToSet)) {
      FutureSupport.complete(this);
      return true;
    }
    return false;
  }

  /**
   * Completes the future unsuccessfully with {@code throwable}, if it can be completed. Calls to
   * {@code setValue} and {@code setException} after completion have no effect.
   *
   * @return {@code true} if the attempt was accepted
   */
  @Override
  @CanIgnoreReturnValue
  public boolean setException(Throwable throwable) {
    return super.setException(throwable);
  }

  /**
   * Completes the future to behave identically to the given {@code future}. Cancelling
   * this future will attempt to cancel the delegate, and setting or setting an exception for this
   * future will have no effect.
   *
   * @throws NullPointerException if the argument is null
   * @return {@code true} if the completion was accepted
   */
  @CanIgnoreReturnValue
  public boolean setFuture(CallbackFuture<? extends V> future) {
    Objects.requireNonNull(future);
    // The field is read once, so the checks below see a single consistent state.
    Object localValue = value;
    if (localValue == null) {
      if (future.isDone()) {
        // An already finished delegate is copied in directly, with no listener needed.
        Object value = getDoneValue(future);
        if (FutureSupport.HELPER.compareAndSet(this, null, value)) {
          FutureSupport.complete(this);
          return true;
        }
        return false;
      }

      // Storing the node marks this future as set, so setValue fails from here on while the future
      // still waits for the delegate.
      FutureSupport.ListenerNode node = new FutureSupport.ListenerNode(this, future);
      if (FutureSupport.HELPER.compareAndSet(this, null, node)) {
        // Note: The only way this can fail is if cancel() has raced with us. That is ok.
        try {
          future.addListener(node, DirectExecutor.INSTANCE);
        } catch (Throwable t) {
          // addListener has thrown an exception; record it as this future's failure.
          FutureSupport.FailureCause failure;
          try {
            failure = new FutureSupport.FailureCause(t);
          } catch (Throwable oomMostLikely) {
            // If building the failure cause itself throws, a shared fallback failure is used
            // instead.
            failure = FutureSupport.FailureCause.FALLBACK_INSTANCE;
          }
          // Note: The only way this can fail is if cancel() has raced with us. That is ok.
          FutureSupport.HELPER.compareAndSet(this, node, failure);
        }
        // True is returned even if the listener could not be attached, because the node was
        // accepted.
        return true;
      }
      localValue = value; // we lost the cas, fall through and maybe cancel
    }
    // The future has already been set to something. If it is cancellation we should cancel the
    // incoming future.
    if (localValue instanceof FutureSupport.CancellationNode) {
      // we don't care if it fails, this is best-effort.
      future.cancel(((FutureSupport.CancellationNode) localValue).mayInterrupt);
    }
    return false;
  }
}
