/*
 * Glide decoder that turns an InputStream into a Bitmap. It buffers the stream's bytes and hands
 * them to Glide's ImageDecoder-based bitmap decoder, which needs Android API 28 or later.
 */
package android;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import android.graphics.Bitmap;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;

@RequiresApi(api = 28)
public final class StreamImageDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Override
    public final Resource<Bitmap> decode(@NonNull InputStream inputStream,
                                              int width,
                                              int height,
                                              @NonNull Options options) throws IOException {
        // The whole stream is read into one ByteBuffer first, because the source here is created
        // from a buffer rather than a stream.
        ImageDecoder.Source createSource = ImageDecoder.createSource(ByteBufferUtil.fromStream(inputStream));
        return decoder.decode(createSource, width, height, options);
    }

    @Override
    public final boolean handles(@NonNull InputStream inputStream, @NonNull Options options) throws IOException {
        // Accepts every stream without peeking at it, so an unsupported format only fails inside
        // decode.
        return true;
    }
}
