/*
 * Adapts an OkHttp Call.Factory into a loader that turns GlideUrl models into InputStreams. The
 * nested Factory keeps one call factory and gives it to every loader it builds. Each loader wraps
 * the model in LoadData keyed by the GlideUrl itself, and an OkHttpStreamFetcher performs the
 * request over that shared client.
 */
package com.beldero.glide;

import android.OkHttpStreamFetcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

public final class OkHttpGlideUrlLoader implements ModelLoader {
    public final Call.Factory callFactory;

    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final Call.Factory callFactory;

        public Factory(Call.Factory factory) {
            this.callFactory = factory;
        }

        @Override
        @NonNull
        public final ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory registry) {
            return new OkHttpGlideUrlLoader(this.callFactory);
        }

        /**
         * Nothing to free: the factory holds only the call factory it was handed, which it did not
         * create.
         */
        @Override
        public final void teardown() {
        }
    }

    public OkHttpGlideUrlLoader(Call.Factory factory) {
        this.callFactory = factory;
    }

    @Override
    public final boolean handles(@NonNull Object obj) {
        // Claims every model; the cast throws ClassCastException for anything that is not a
        // GlideUrl.
        GlideUrl glideUrl = (GlideUrl) obj;
        return true;
    }

    @Override
    @Nullable
    public final ModelLoader.LoadData buildLoadData(@NonNull Object obj, int i, int i2, @NonNull Options options) {
        GlideUrl glideUrl = (GlideUrl) obj;
        return new ModelLoader.LoadData<>(glideUrl, new OkHttpStreamFetcher(this.callFactory, glideUrl));
    }
}
