/*
 * Looks up files for a cache key, either asynchronously through a callback or directly, and
 * resolveFile may return null.
 */
package android;

import androidx.annotation.Nullable;

import java.io.File;

public interface FileResolver {
  void requestFile(CacheKey key, FileCallback callback);

  @Nullable
  File resolveFile(CacheKey key);

  interface FileCallback {}

  interface FileOptions {}
}
