/*
 * Glide model loader that turns a File into a ByteBuffer holding the file's contents.
 * buildLoadData pairs a cache key made from the File with a fetcher, and Glide later calls the
 * fetcher's loadData. loadData reads the whole file on the calling thread and passes either the
 * buffer or the IOException to the callback. The Factory hands out a fresh loader on each call and
 * holds nothing to release.
 */
package android;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * A {@link ModelLoader} for converting {@link File}s into {@link ByteBuffer}s.
 */
public final class ByteBufferFileLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull File model, int width, int height,
                                               @NonNull Options options) {
        // The key wraps the File, so equal File objects give equal keys; width, height and options
        // play no part here.
        return new LoadData<>(new ObjectKey(model), new ByteBufferFetcher(model));
    }

    @Override
    public boolean handles(@NonNull File model) {
        // Claims every File, so existence and readability are only checked when loadData runs.
        return true;
    }

    /**
     * The default factory for {@link ByteBufferFileLoader}s.
     */
    public static final class Factory implements LoadDataFactory<File, ByteBuffer> {
        @Override
        @NonNull
        public ModelLoader<File, ByteBuffer> buildLoadData(@NonNull MultiModelLoaderFactory loaderRegistry) {
            return new ByteBufferFileLoader();
        }

        @Override
        public void recycle() {
            // Do nothing.
        }
    }

    public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                              @NonNull DataCallback<? super ByteBuffer> callback) {
            try {
                // The whole file goes into one buffer before the callback fires; any read error
                // surfaces as IOException.
                ByteBuffer result = ByteBufferUtil.fromFile(file);
                callback.onDataReady(result);
            } catch (IOException e) {
                // Only the log level is checked; nothing is written to the log.
                Log.isLoggable("ByteBufferFileLoader", Log.DEBUG);
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes came from device storage rather than a remote source.
            return DataSource.LOCAL;
        }
    }
}
