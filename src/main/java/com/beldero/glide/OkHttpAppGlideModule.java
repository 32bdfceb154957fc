/*
 * Routes every GlideUrl-to-InputStream load through the shared OkHttp client. applyOptions builds
 * a single OkHttp-backed factory and takes the loader store's lock, then the registry's lock, to
 * swap it in for all InputStream factories. It then recycles the displaced factories and clears
 * the loader cache, so no loader built by an old factory is reused.
 */
package com.beldero.glide;

import android.GlideComponents;
import android.GlideModuleBase;
import android.GlideUrl;
import android.LoaderRegistry;
import android.LoaderStore;
import android.ModelLoaderFactory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.github.catvod.net.OkHttp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OkHttpAppGlideModule extends GlideModuleBase {
    @Override
    public final void applyOptions(@NonNull Context context, @NonNull Glide glide, @NonNull GlideComponents components) {
        OkHttpGlideUrlLoader.Factory factory = new OkHttpGlideUrlLoader.Factory(OkHttp.client());
        LoaderStore store = components.loaderRegistry;
        synchronized (store) {
            LoaderRegistry registry = store.factories;
            List list;
            synchronized (registry) {
                // Every factory producing InputStream is dropped, whatever its model type, and the
                // new one is appended as the only GlideUrl entry.
                list = registry.removeFactories(InputStream.class);
                registry.append(GlideUrl.class, InputStream.class, factory);
            }
            // Release the factories that were replaced.
            for (ModelLoaderFactory removed : (ArrayList<ModelLoaderFactory>) list) {
                removed.recycle();
            }
            // Cleared last, so a cached loader from a recycled factory is never handed out.
            store.cache.entries.clear();
        }
    }
}
