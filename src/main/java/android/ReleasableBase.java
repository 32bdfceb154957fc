/*
 * Base class whose nested implementation records a released flag and rejects use once it is set.
 */
package android;

public abstract class ReleasableBase {

    /**
     * Keeps track of whether it has been released.
     */
    public static final class ReleasableImpl extends ReleasableBase {
        /**
         * Volatile so that a release written on one thread is seen by checkNotReleased on another.
         */
        public volatile boolean released;

        public final void checkNotReleased() {
            if (!released) {
                // All good.
            } else {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
