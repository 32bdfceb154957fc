/*
 * Tracks in-use resources by key through weak references registered on resourceQueue. When such a
 * resource is dropped and still carries a strong cacheable resource, it can be handed back to the
 * listener. The constructor starts a ReferenceCleanupTask with this object on a single-thread
 * executor. The map is only changed while holding this object's monitor.
 */
package android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResources {
    public EngineResource.ResourceListener listener;

    /**
     * A raw map from Key2 to ResourceWeakReference.
     */
    @VisibleForTesting
    public final HashMap activeEngineResources;

    public final ReferenceQueue<EngineResource<?>> resourceQueue;

    public final boolean isRetentionAllowed;

    public final Executor cleanupExecutor;

    public final synchronized void activate(Key2 key, EngineResource<?> resource) {
        ResourceWeakReference toPut = new ResourceWeakReference(key, resource, this.resourceQueue, this.isRetentionAllowed);

        // When a key is activated again, the old reference is cleared and its resource dropped, so
        // cleanup can never hand that old resource back.
        ResourceWeakReference toRemove = (ResourceWeakReference) this.activeEngineResources.put(key, toPut);
        if (toRemove != null) {
            toRemove.resource = null;
            toRemove.clear();
        }
    }

    public ActiveResources() {
        ExecutorService executor = Executors.newSingleThreadExecutor(new ActiveResourcesThreadFactory());
        this.activeEngineResources = new HashMap<>();
        this.resourceQueue = new ReferenceQueue<>();
        // Because retention is always false here, every reference this class creates starts with a
        // null resource.
        this.isRetentionAllowed = false;
        this.cleanupExecutor = executor;

        // The cleanup task starts during construction, so the executor thread exists as soon as
        // the object does.
        this.cleanupExecutor.execute(new ReferenceCleanupTask(this));
    }

    public final void cleanupActiveReference(@NonNull ResourceWeakReference ref) {
        Resource cached;
        synchronized (this) {
            this.activeEngineResources.remove(ref.key);

            // Returns early, after only removing the entry, when the reference is not cacheable or
            // holds no strong resource.
            if (!ref.isCacheable || (cached = ref.resource) == null) {
                return;
            }
        }
        // The cached resource is wrapped again and handed back to the listener outside the lock.
        EngineResource<?> newResource = new EngineResource<>(cached, true, false, ref.key, this.listener);

        // The listener must be set before any cleanup that reaches this point, or this call throws
        // NullPointerException.
        this.listener.qx(ref.key, newResource);
    }

    @VisibleForTesting
    public static final class ResourceWeakReference extends WeakReference<EngineResource<?>> {
        public final Key2 key;

        @Nullable
        public Resource<?> resource;
        /**
         * Copied from the referent so the flag survives after the weak reference is cleared.
         */
        public final boolean isCacheable;

        public ResourceWeakReference(@NonNull Key2 key, @NonNull EngineResource<?> referent, @NonNull ReferenceQueue<? super EngineResource<?>> queue, boolean isActiveResourceRetentionAllowed) {
            super(referent, queue);

            Objects.requireNonNull(key, "Argument must not be null");
            this.key = key;

            // A strong resource is kept only when the referent is cacheable and retention is
            // allowed; in that case a null referent resource throws.
            this.resource = referent.isCacheable && isActiveResourceRetentionAllowed ? (Resource) Objects.requireNonNull(referent.resource, "Argument must not be null") : null;

            this.isCacheable = referent.isCacheable;
        }
    }
}
