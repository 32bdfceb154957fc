package android;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A {@link ModelLoader} for converting {@link File}s into {@link ByteBuffer}s.
 */
public final class ByteBufferFileLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull File model, int width, int height,
                                               @NonNull Options options) {
        return new LoadData<>(new UriKey(model), new ByteBufferFetcher(model));
    }

    @Override
    public boolean handles(@NonNull File model) {
        return true;
    }

    /**
     * The default factory for {@link ByteBufferFileLoader}s.
     */
    public static final class Factory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        @NonNull
        public ModelLoader<File, ByteBuffer> buildLoadData(@NonNull LoaderRegistry loaderRegistry) {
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
                ByteBuffer result = ByteBufferWriter.fromFile(file);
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
        public CacheLocation getDataSource() {
            return CacheLocation.LOCAL;
        }
    }
}
