/*
 * Declares a generic factory that builds a ModelLoader from a MultiModelLoaderFactory and can be told to
 * recycle.
 */
package android;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;

public interface LoadDataFactory<T, Y> {

    void recycle();

    @NonNull
    ModelLoader<T, Y> buildLoadData(@NonNull MultiModelLoaderFactory registry);
}
