/*
 * Looks up files for a cache key, either asynchronously through a callback or directly, and
 * resolveFile may return null.
 */
package android;

import androidx.annotation.Nullable;

import java.io.File;
import com.bumptech.glide.load.Key;

public interface FileResolver {
  void requestFile(Key key, FileCallback callback);

  @Nullable
  File resolveFile(Key key);

  interface FileCallback {}

  interface FileOptions {}
}
