/*
 * Builds object pools that fall back to a factory whenever the underlying pool is empty.
 * FactoryPool wraps a Pools.Pool with a factory and a resetter. acquire takes a pooled or fresh
 * object and marks its state verifier as not released, and release marks it released, resets it
 * and offers it back. The default pool is a SynchronizedPool of the given size with a resetter
 * that does nothing.
 */
package android;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(@NonNull Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        ReleasableBase getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(@NonNull T t);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> create(int i, @NonNull Factory<T> factory) {
        // The size caps how many released objects are kept; acquire still succeeds past that cap
        // by creating new ones.
        return new FactoryPool(new Pools.SynchronizedPool(i), factory, NO_OP_RESETTER);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T item = this.pool.acquire();
            if (item == null) {
                item = this.factory.create();
                // Builds the class name only when verbose logging (level 2) is enabled for this
                // tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    item.getClass().toString();
                }
            }
            // The flag is cleared on every acquire, whether the object came from the pool or the
            // factory. The cast requires the verifier to be a ReleasableBase.ReleasableImpl.
            if (item instanceof Poolable) {
                ((ReleasableBase.ReleasableImpl) ((Poolable) item).getStateVerifier()).released = false;
            }
            return item;
        }

        @Override
        public boolean release(@NonNull T t) {
            if (t instanceof Poolable) {
                ((ReleasableBase.ReleasableImpl) ((Poolable) t).getStateVerifier()).released = true;
            }
            // Reset runs before the object goes back into the pool. release returns false when the
            // pool is already full, and the object is then not kept.
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }
}
