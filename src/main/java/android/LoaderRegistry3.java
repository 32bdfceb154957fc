/*
 * Pairs a MultiModelLoaderFactory built from the given throwable-list pool with a LoaderCache that maps
 * each model class to the ModelLoaders registered for it. Both are created once in the constructor
 * and exposed as final fields.
 */
package android;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class LoaderRegistry3 {
    public final LoaderCache loaderCache;
    public final MultiModelLoaderFactory multiLoaderFactory;


    public LoaderRegistry3(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        MultiModelLoaderFactory multiLoaderFactory = new MultiModelLoaderFactory(throwableListPool);
        this.loaderCache = new LoaderCache();
        this.multiLoaderFactory = multiLoaderFactory;
    }

    public static final class LoaderCache {
        /**
         * Raw map from model Class to LoaderEntry. It starts empty and is filled only through
         * register.
         */
        public final HashMap entries = new HashMap();

        public final <Model> void register(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // put stores the new entry before the old value is checked. A second registration for
            // the same class therefore replaces the first entry and then throws
            // IllegalStateException, leaving the new list in the map.
            if ((LoaderEntry) entries.put(modelClass, new LoaderEntry<Model>(loaders)) != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        public static final class LoaderEntry<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public LoaderEntry(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }

        }
    }
}
