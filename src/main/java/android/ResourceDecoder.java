/*
 * Decoder contract: handles reports whether a T source is supported under the options, and decode
 * yields a nullable Resource of Z.
 */
package android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import com.bumptech.glide.load.Options;

public interface ResourceDecoder<T, Z> {
    boolean handles(@NonNull T t, @NonNull Options options) throws IOException;

    @Nullable
    Resource<Z> decode(@NonNull T t, int i, int i2, @NonNull Options options) throws IOException;
}
