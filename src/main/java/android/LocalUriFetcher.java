/*
 * Base fetcher for local content URIs. loadData opens the data synchronously through the
 * subclass's loadFromUri, stores it in data and hands it to the callback; a FileNotFoundException
 * is reported as a failure instead. cleanup closes the stored data through closeData. cancel has
 * nothing to stop, because loading finishes inside loadData. The source is always reported as
 * LOCAL.
 */
package android;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    private static final String TAG = "LocalUriFetcher";

    public final Uri uri;
    public final ContentResolver resolver;
    /**
     * Kept so cleanup can close it; if loadFromUri throws, the previous value is left in place.
     */
    public T data;

    public LocalUriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    /**
     * 清理;
     */
    @Override
    public final void cleanup() {
        T current = data;
        if (current != null) {
            try {
                // Close errors are dropped, so cleanup never throws an IOException.
                closeData(current);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public final void cancel() {
        // Cannot cancel
    }

    @Override
    public final void loadData(@NonNull Priority priority,
            @NonNull DataCallback<? super T> onDataReadyCallback) {
        try {
            data = loadFromUri(uri, resolver);
            onDataReadyCallback.onDataReady(data);
        } catch (FileNotFoundException e) {
            Log.isLoggable(TAG, Log.DEBUG);
            // Only FileNotFoundException becomes a failure callback; other runtime exceptions from
            // loadFromUri propagate to the caller.
            onDataReadyCallback.onLoadFailed(e);
        }
    }

    @Override
    @NonNull
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * 从Uri加载
     *
     * @param uri to use to access the data.
     * @param resolver to use to make a query.
     * @return the opened data
     */
    public abstract T loadFromUri(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    /**
     * Closes the given data.
     */
    public abstract void closeData(T data) throws IOException;
}
