package android;

import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

@RequiresApi(api = 28)
public final class StreamImageDecoder implements ResourceDecoder<InputStream, DecodedImageResource> {
    public final ImageSourceDecoder decoder = new ImageSourceDecoder();

    @Override
    public final DecodedImageResource decode(@NonNull InputStream inputStream,
                                              int width,
                                              int height,
                                              @NonNull Options options) throws IOException {
        ImageDecoder.Source createSource = ImageDecoder.createSource(ByteBufferWriter.fromStream(inputStream));
        return decoder.decode(createSource, width, height, options);
    }

    @Override
    public final boolean handles(@NonNull InputStream inputStream, @NonNull Options options) throws IOException {
        return true;
    }
}
