/*
 * Adapts string models to a loader that takes Uri models. The string is turned into a Uri and then
 * handed to the wrapped loader. The three nested factories each build one of these around the Uri
 * loader that the registry supplies for one data type: InputStream, ParcelFileDescriptor or
 * AssetFileDescriptor.
 */
package android;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class UriModelLoader<Data> implements ModelLoader {

    public final ModelLoader<Uri, Data> uriLoader;

    @Override
    public final LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        String path = (String) model;
        Uri uri;
        File file;
        // An empty or null string gives no Uri, so buildLoadData returns null.
        if (TextUtils.isEmpty(path)) {
            uri = null;
        } else if (path.charAt(0) == '/') {
            file = new File(path);
            uri = Uri.fromFile(file);
        } else {
            uri = Uri.parse(path);
            if (uri.getScheme() == null) {
                file = new File(path);
                uri = Uri.fromFile(file);
            }
        }
        // The real capability check happens here, because handles accepts every model.
        if (uri == null || !uriLoader.handles(uri)) {
            return null;
        }
        return uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        // Always true, so a model this loader cannot serve is rejected later, by a null return
        // from buildLoadData.
        return true;
    }

    public UriModelLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    public static final class StreamFactory implements LoadDataFactory<String, InputStream> {

        @NonNull
        @Override
        public ModelLoader<String, InputStream> buildLoadData(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void recycle() {
        }
    }

    public static final class ParcelFileDescriptorFactory implements LoadDataFactory<String, ParcelFileDescriptor> {

        @NonNull
        @Override
        public ModelLoader<String, ParcelFileDescriptor> buildLoadData(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void recycle() {
        }
    }

    public static final class AssetFileDescriptorFactory implements LoadDataFactory<String, AssetFileDescriptor> {

        @Override
        public ModelLoader<String, AssetFileDescriptor> buildLoadData(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void recycle() {
        }
    }
}
