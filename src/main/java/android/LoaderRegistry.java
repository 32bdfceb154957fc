/*
 * Holds a cache of load paths keyed by class key and the last key used, held in an atomic
 * reference. It also holds one shared default path typed as Object in all three slots, whose
 * single decode path has an empty decoder list.
 */
package android;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderRegistry {
    public static final LoadPath<?, ?, ?> defaultLoader;
    public final ArrayMap<ClassKey, LoadPath<?, ?, ?>> loaderCache = new ArrayMap<>();
    public final AtomicReference<ClassKey> lastKey  = new AtomicReference();

    static {
        defaultLoader = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new AppConfig2(), null)), null);
    }
}
