/*
 * Applies a Bitmap transformation to a Drawable by first converting the drawable to a bitmap
 * resource at the target width and height, then wrapping any new bitmap back into a drawable
 * resource. The isRequired flag decides what happens when conversion fails: the drawable passes
 * through untouched, or an IllegalArgumentException is thrown. Cache key, equality and hash all
 * come only from the bitmap transformation.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DrawableTransformation implements ResourceTransformation<Drawable> {
    public final ResourceTransformation<Bitmap> bitmapTransformation;
    public final boolean isRequired;

    public DrawableTransformation(ResourceTransformation<Bitmap> resourceTransformation, boolean z) {
        this.bitmapTransformation = resourceTransformation;
        this.isRequired = z;
    }

    @Override
    @NonNull
    public final Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> resource, int i, int i2) {
        StringBuilder stringBuilder;
        // The bitmap pool comes from the Glide instance for this context.
        BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Drawable drawable = resource.get();
        Resource<Bitmap> bitmapResource = DrawableBitmapConverter.convert(bitmapPool, drawable, i, i2);
        if (bitmapResource != null) {
            Resource<Bitmap> transform = this.bitmapTransformation.transform(context, bitmapResource, i, i2);
            // A result equal to the converted input means the transformation changed nothing, so
            // the temporary bitmap wrapper is recycled and the original drawable resource is
            // returned.
            if (transform.equals(bitmapResource)) {
                transform.recycle();
                return resource;
            }
            // A changed bitmap is wrapped as a new drawable resource using the context's
            // resources.
            return ResourceUtils.obtainDrawableResource(context.getResources(), transform);
        } else if (!this.isRequired) {
            return resource;
        } else {
            stringBuilder = new StringBuilder("Unable to convert ");
            stringBuilder.append(drawable);
            stringBuilder.append(" to a Bitmap");
            throw new IllegalArgumentException(stringBuilder.toString());
        }
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the bitmap transformation feeds the disk cache key, so isRequired has no effect on
        // cached entries.
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            // isRequired is ignored, so two wrappers that differ only in that flag are equal.
            return this.bitmapTransformation.equals(((DrawableTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
