/*
 * Pairs two QuickJS callbacks with a one-shot ResultHolder. resultCallback stores a value and
 * errorCallback stores an exception, and both count down the same single-count latch, so a thread
 * waiting on it wakes on either outcome.
 */
package android;

import com.whl.quickjs.wrapper.JSCallFunction;
import com.whl.quickjs.wrapper.JSFunction;

import java.util.concurrent.CountDownLatch;

/** Collects the value or error reported back by a QuickJS call. */
public final class JsCallbacks {
   public final ResultHolder result = new ResultHolder();

   public final JSCallFunction resultCallback = new JSCallFunction() {
      @Override
      public final Object call(Object... args) {
         // Only the first argument is kept; a call with no arguments stores null.
         JsCallbacks.this.result.setResult(args != null && args.length > 0 ? args[0] : null);
         return null;
      }
   };

   public final JSCallFunction errorCallback = new JSCallFunction() {
      @Override
      public final Object call(Object... args) {
         // A null or missing message becomes an empty string.
         String message = args != null && args.length > 0 && args[0] != null ? args[0].toString() : "";
         JsCallbacks.this.result.error = new Exception(message);
         JsCallbacks.this.result.latch.countDown();
         return null;
      }
   };

   /**
    * The function is released even if the call throws; a null function is skipped.
    */
   public final void callWithRelease(JSFunction function, JSCallFunction callback) {
      if (function == null) {
      } else {
         try {
            function.call(callback);
         } finally {
            function.release();
         }
      }
   }

   public static final class ResultHolder {
      /**
       * With a count of 1, the first callback releases all waiters. Later callbacks may overwrite
       * value or error but never block again.
       */
      public final CountDownLatch latch = new CountDownLatch(1);
      public Object value;
      public Throwable error;

      public final void setResult(Object value) {
         this.value = value;
         this.latch.countDown();
      }
   }
}
