/*
 * Holds a cache of load paths keyed by class key and the last key used, held in an atomic
 * reference. It also holds one shared default path typed as Object in all three slots, whose
 * single decode path has an empty decoder list.
 */
package android;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public final class LoaderRegistry {
    public static final LoadPath<?, ?, ?> defaultLoader;
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loaderCache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> lastKey  = new AtomicReference();

    static {
        defaultLoader = new LoadPath<>(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), UnitTranscoder.get(), null)), null);
    }
}
