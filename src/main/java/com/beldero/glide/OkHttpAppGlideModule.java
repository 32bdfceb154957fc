/*
 * Routes every GlideUrl-to-InputStream load through the shared OkHttp client. registerComponents
 * builds a single OkHttp-backed factory and has the registry swap it in for the GlideUrl to
 * InputStream factories; the registry tears down the displaced factories and clears its loader
 * cache, so no loader built by an old factory is reused.
 */
package com.beldero.glide;

import android.GlideModuleBase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.github.catvod.net.OkHttp;

import java.io.InputStream;

@GlideModule
public class OkHttpAppGlideModule extends GlideModuleBase {
    @Override
    public final void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpGlideUrlLoader.Factory factory = new OkHttpGlideUrlLoader.Factory(OkHttp.client());
        registry.replace(GlideUrl.class, InputStream.class, factory);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
