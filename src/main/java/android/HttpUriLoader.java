/*
 * Loads http and https Uris by converting each one into a GlideUrl and passing it to a loader for
 * GlideUrl. The Factory gets that loader from the registry, and it keeps no state that recycle()
 * would need to free. A caller checks handles() before calling buildLoadData().
 */
package android;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class HttpUriLoader<Data> implements ModelLoader {
  /**
   * A factory for loading {@link InputStream}s from Http {@link android.net.Uri}s.
   */
  public static final class Factory implements LoadDataFactory<Uri, InputStream> {

    @Override
    @NonNull
    public final ModelLoader<Uri, InputStream> buildLoadData(MultiModelLoaderFactory registry) {
      return new HttpUriLoader<>(registry.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public final void recycle() {
    }
  }

  /**
   * The match is exact and case-sensitive, so "HTTP" is not handled. A Uri without a scheme
   * returns null from getScheme, which is never in the set.
   */
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(
      new HashSet<>(Arrays.asList(new String[]{"http", "https"})));

  public final ModelLoader<GlideUrl, Data> delegate;

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) model;
        // The whole Uri string is reused with the default request headers. Width, height and
        // options pass to the delegate unchanged.
        GlideUrl url = new GlideUrl(uri.toString(), Headers.DEFAULT);
        ModelLoader.LoadData loadData = this.delegate.buildLoadData(url, width, height, options);
        return loadData;
    }

    public HttpUriLoader(ModelLoader<GlideUrl, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        boolean handles;
        Uri uri = (Uri) model;
        handles = SCHEMES.contains(uri.getScheme());

        return handles;
    }
}
