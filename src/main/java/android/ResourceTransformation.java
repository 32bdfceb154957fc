/*
 * Contract for producing a transformed Resource sized for the given width and height.
 */
package android;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ResourceTransformation<T> extends Key2 {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height);
}
