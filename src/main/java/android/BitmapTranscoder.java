/*
 * Turns a Bitmap resource into a JPEG byte array at quality 100 and releases the source resource
 * after compressing it.
 */
package android;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.bytes.BytesResource;

public final class BitmapTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapTranscoder() {
        // JPEG at quality 100 is fixed; the only constructor leaves no way to choose another
        // format or level.
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Nullable
    @Override
    public final Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        final Bitmap resource = toTranscode.get();
        resource.compress(format, quality, byteStream);
        // Recycling comes after compress, which reads the bitmap's pixels; the bytes already in
        // the stream are unaffected.
        toTranscode.recycle();

        return new BytesResource(byteStream.toByteArray());
    }
}
