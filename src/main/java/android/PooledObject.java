package android;

import java.util.ArrayList;

/**
 * Keeps a shared, lock-guarded list of spare nodes, each pairing a value with an EngineKey target
 * and a next link. obtain takes the last spare and refills it, or allocates a new node when the
 * list is empty.
 */
public final class PooledObject {
    public static final ArrayList pool = new ArrayList<>();
    public EngineKey target;
    public Object value;
    public PooledObject next;
    public PooledObject(Object value, EngineKey target) {
        this.value = value;
        this.target = target;
    }

    // Reuses a pooled instance when one is available, otherwise creates a new one.
    public static PooledObject obtain(EngineKey target, Object value) {
        ArrayList pool = PooledObject.pool;
        synchronized(pool) {
            int size;
            if ((size = pool.size()) > 0) {
                // Taking from the end avoids shifting the list.
                PooledObject pooled = (PooledObject)pool.remove(size - 1);
                pooled.value = value;
                pooled.target = target;
                // next is cleared so a reused node carries no stale link.
                pooled.next = null;
                return pooled;
            }
        }

        return new PooledObject(value, target);
    }
}
