/*
 * Adapts URL models to an existing loader of GlideUrl models. Every URL is accepted, wrapped in a new GlideUrl
 * and passed to the delegate with the same two ints and options. The nested factory looks up that
 * delegate in the registry under GlideUrl to InputStream.
 */
package android;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class UrlModelLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> delegate;

    @Override
    public final boolean handles(@NonNull URL url) {
        return true;
    }

    public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final void teardown() {
        }

        @Override
        @NonNull
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory loaderRegistry) {
            return new UrlModelLoader(loaderRegistry.build(GlideUrl.class, InputStream.class));
        }
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(@NonNull URL url, int i, int i2, @NonNull Options options) {
        return this.delegate.buildLoadData(new GlideUrl(url), i, i2, options);
    }

    public UrlModelLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        this.delegate = modelLoader;
    }
}
