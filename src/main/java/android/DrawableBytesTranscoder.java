/*
 * Converts a Drawable resource to bytes by choosing a transcoder from the drawable's runtime type.
 * A BitmapDrawable's bitmap is wrapped into a bitmap resource backed by the pool and then
 * transcoded; a GifDrawable goes straight to the GIF transcoder. Any other drawable yields null.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> resourceTranscoder, @NonNull ResourceTranscoder<GifDrawable, byte[]> resourceTranscoder2) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = resourceTranscoder;
        this.gifTranscoder = resourceTranscoder2;
    }

    @Override
    @Nullable
    public final Resource<byte[]> transcode(@NonNull Resource<Drawable> resource, @NonNull Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap comes out of the drawable and gets a new resource wrapper, so the bitmap
            // transcoder never sees the Drawable resource.
            return this.bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            // The resource object is passed on unchanged under a GifDrawable type; the instanceof
            // check above is what makes this cast hold.
            return this.gifTranscoder.transcode((Resource<GifDrawable>) (Resource) resource, options);
        }
        // Callers must handle null, which means this drawable type has no byte form here.
        return null;
    }
}
