/*
 * Turns a bitmap resource into a BitmapDrawable resource using the Resources given at
 * construction.
 */
package android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    /**
     * Delegates to LazyBitmapDrawableResource.obtain with the stored Resources; options are not
     * consulted.
     */
    @Nullable
    @Override
    public final Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        Resource<BitmapDrawable> r = LazyBitmapDrawableResource.obtain(this.resources, toTranscode);
        return r;
    }
}
