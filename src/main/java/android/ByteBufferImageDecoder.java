/*
 * Decodes images on API 28 and up: the data, which must be a ByteBuffer, is wrapped in an
 * ImageDecoder.Source and passed to BitmapImageDecoderResourceDecoder with the requested size and options.
 */
package android;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

@RequiresApi(api = 28)
public final class ByteBufferImageDecoder implements ResourceDecoder {
    public final BitmapImageDecoderResourceDecoder decoder;

    public ByteBufferImageDecoder() {
        decoder = new BitmapImageDecoderResourceDecoder();
    }

    @Override
    public final boolean handles(@NonNull Object data, @NonNull Options options) throws IOException {
        // All data is accepted here; the only type check is the cast in decode.
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object data, final int width, final int height, @NonNull Options options) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) data);
        return decoder.decode(source, width, height, options);
    }
}
