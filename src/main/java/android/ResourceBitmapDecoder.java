/*
 * Decodes a FrameDecoder source into a bitmap resource by taking its next frame and wrapping it
 * with the bitmap pool.
 */
package android;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class ResourceBitmapDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public ResourceBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    /**
     * Accepts every source, but the cast comes first, so a source that is not a FrameDecoder
     * throws ClassCastException here.
     */
    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        FrameDecoder decoder = (FrameDecoder) source;
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        return ResourceUtils.toBitmapResource(((FrameDecoder) source).nextFrame(), this.bitmapPool);
    }
}
