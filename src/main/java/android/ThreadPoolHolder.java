/*
 * Holds one process-wide cached thread pool and gives every holder instance a reference to it by
 * default.
 */
package android;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolHolder {
   public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
   /**
    * The field is not final, so one instance can be pointed at another executor while the shared
    * static pool stays untouched.
    */
   public ExecutorService executor = ThreadPoolHolder.cachedThreadPool;
}
