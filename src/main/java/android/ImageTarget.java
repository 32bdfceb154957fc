/*
 * Contract for the destination of an image load. It reports its size through a callback, holds the
 * current request, and receives placeholder, error, result and clear notifications. It also gets
 * the lifecycle events of LifecycleListener.
 */
package android;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.manager.LifecycleListener;

public interface ImageTarget<R> extends LifecycleListener {
    void getSize(@NonNull SizeReadyCallback callback);

    @Nullable
    Request2 getRequest();

    void setRequest(@Nullable Request2 request);

    void onLoadStarted(@Nullable Drawable placeholder);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void onResourceReady(@NonNull Object resource);

    void onLoadCleared(@Nullable Drawable placeholder);

    void removeSizeCallback(@NonNull SizeReadyCallback callback);
}
