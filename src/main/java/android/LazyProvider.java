/*
 * Wraps another GlideSupplier and caches its first non-null result using double-checked locking,
 * so across threads a successful delegate.get() runs at most once.
 */
package android;

import java.util.Objects;
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;

public final class LazyProvider implements GlideSupplier<Object> {
    public final GlideSupplier delegate;
    /**
     * The field is volatile so that a thread passing the unlocked null check sees a value that
     * another thread has fully published.
     */
    public volatile Object value;

    public LazyProvider(GlideSupplier h) {
        delegate = h;
    }

    @Override
    public final Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    Object obj = delegate.get();
                    // A null result throws NullPointerException before anything is stored, so
                    // value stays null and the next get() calls the delegate again.
                    Objects.requireNonNull(obj, "Argument must not be null");
                    value = obj;
                }
            }
        }
        return value;
    }
}
