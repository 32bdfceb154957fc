/*
 * Contract for producing a transformed Resource sized for the given width and height.
 */
package android;

import android.content.Context;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Key;

public interface ResourceTransformation<T> extends Key {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height);
}
