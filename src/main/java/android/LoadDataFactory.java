/*
 * Declares a generic factory that builds a ModelLoader from a LoaderRegistry and can be told to
 * recycle.
 */
package android;

import androidx.annotation.NonNull;

public interface LoadDataFactory<T, Y> {

    void recycle();

    @NonNull
    ModelLoader<T, Y> buildLoadData(@NonNull LoaderRegistry registry);
}
