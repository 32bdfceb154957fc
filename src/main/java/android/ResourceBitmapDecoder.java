/*
 * Decodes a GifDecoder source into a bitmap resource by taking its next frame and wrapping it
 * with the bitmap pool.
 */
package android;

import androidx.annotation.NonNull;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.gifdecoder.GifDecoder;

public final class ResourceBitmapDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public ResourceBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    /**
     * Accepts every source, but the cast comes first, so a source that is not a GifDecoder
     * throws ClassCastException here.
     */
    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        GifDecoder decoder = (GifDecoder) source;
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), this.bitmapPool);
    }
}
