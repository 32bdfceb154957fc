/*
 * A resource decoder that accepts any file and wraps it unchanged in a FileResource, ignoring the
 * requested width, height and options.
 */
package android;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

public final class FileModelLoaderFactory implements ResourceDecoder<File, File> {
  @Override
  public Resource<File> decode(@NonNull File source, int width, int height, @NonNull Options options) throws IOException {
    return new FileResource(source);
  }

  @Override
  public boolean handles(@NonNull File source, @NonNull Options options) throws IOException {
    return true;
  }
}
