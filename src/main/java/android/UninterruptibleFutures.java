/*
 * Reads the result of a future that is already finished, without letting thread interruption abort
 * the read.
 */
package android;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class UninterruptibleFutures {
   // Reads a completed future, retrying on interrupts and restoring the interrupt flag afterwards.
   @CanIgnoreReturnValue
   public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
      // Calling this on an unfinished future fails the check before get is ever called, so the
      // loop below never waits on pending work.
      Preconditions.checkStateFormat(future.isDone(), "Future was expected to be done: %s", future);
      boolean interrupted = false;

      // An InterruptedException only sets a flag and retries get. The flag is restored on both the
      // return path and the throw path, so the caller's thread still sees the interrupt.
      while(true) {
         try {
            V value = future.get();
            if (interrupted) {
               Thread.currentThread().interrupt();
            }

            return value;
         } catch (InterruptedException e) {
            interrupted = true;
         } catch (Throwable e) {
            if (interrupted) {
               Thread.currentThread().interrupt();
            }

            // ExecutionException and unchecked exceptions such as CancellationException are
            // rethrown unchanged after the interrupt flag has been restored.
            throw e;
         }
      }
   }
}
