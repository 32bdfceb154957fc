/*
 * Single-method conversion contract; transcode may return null, as its annotation allows.
 */
package android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;

/**
 * Converts a resource of type {@code Z} into a resource of type {@code R}.
 */
public interface ResourceTranscoder<Z, R> {
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
