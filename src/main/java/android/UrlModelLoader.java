/*
 * Adapts URL models to an existing loader of i0 models. Every URL is accepted, wrapped in a new i0
 * and passed to the delegate with the same two ints and options. The nested factory looks up that
 * delegate in the registry under i0 to InputStream.
 */
package android;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

public final class UrlModelLoader implements t7<URL, InputStream> {
    public final t7<i0, InputStream> delegate;

    @Override
    public final boolean du(@NonNull URL url) {
        return true;
    }

    public static final class Factory implements u7<URL, InputStream> {
        @Override
        public final void mp() {
        }

        @Override
        @NonNull
        public final t7<URL, InputStream> ir(LoaderRegistry loaderRegistry) {
            return new UrlModelLoader(loaderRegistry.fw(i0.class, InputStream.class));
        }
    }

    @Override
    public final t7.qx qx(@NonNull URL url, int i, int i2, @NonNull v9 options) {
        return this.delegate.qx(new i0(url), i, i2, options);
    }

    public UrlModelLoader(t7<i0, InputStream> modelLoader) {
        this.delegate = modelLoader;
    }
}
