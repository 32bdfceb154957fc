/*
 * Contract for turning a model into what is needed to load its data at a given width and height: a
 * cache key plus a DataFetcher. Callers can use handles to check that a model is supported before
 * asking for load data.
 */
package android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;

public interface ModelLoader<Model, Data>
{
    final class LoadData<Data>
    {
        // instance data
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;
        public final Key sourceKey;

        public LoadData(@NonNull Key caching, @NonNull DataFetcher<Data> dataFetcher)
        {
            // The load data built here always has an empty alternate key list, so the source key
            // is the only key it offers.
            List<Key> emptyList = Collections.emptyList();

            // Passing a null key or fetcher fails at once with NullPointerException instead of
            // failing later during the load.
            if(caching == null) throw new NullPointerException("Argument must not be null");
            sourceKey = caching;

            if(emptyList == null) throw new NullPointerException("Argument must not be null");
            alternateKeys = emptyList;

            if(dataFetcher == null) throw new NullPointerException("Argument must not be null");
            fetcher = dataFetcher;
        }
    }

    boolean handles(@NonNull Model model);

    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);
}
