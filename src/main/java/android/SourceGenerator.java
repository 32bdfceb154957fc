/*
 * Runs one source load for a decode. got() walks the helper's load-data list from loadIndex and
 * starts the first fetcher whose data source the disk cache strategy can cache, or whose data
 * class has a load path; it returns whether anything started. When dataToCache holds data, the
 * next got() first writes it to the disk cache through writeToCache. On success it hands over to a
 * CacheFileGenerator built on the written key. Results and failures go to the outer callback with
 * the data source of the fetcher this generator started.
 */
package android;

import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class SourceGenerator implements DataFetcherGenerator, DataFetcherGenerator.FetcherCallback {
    private static final String TAG = "SourceGenerator";

    public final DecodeHelper<?> helper;
    public final FetcherCallback callback;



    /**
     * Set by writeToCache after a write that resolves on disk; got() asks it first and drops it
     * when it starts nothing.
     */
    public volatile CacheFileGenerator cacheGenerator;
    /**
     * Data waiting to be written to disk; got() reads and clears it before writing, so each value
     * is written at most once.
     */
    public volatile Object dataToCache;


    /**
     * The entry being fetched and the index of the next entry to try; loadIndex only grows, so no
     * entry is tried twice by this generator.
     */
    public volatile FullRequest.LoadData<?> loadData;
    public volatile int loadIndex;


    /**
     * 缓存 KEY
     */
    public volatile DataCacheKey sourceKey;

    public SourceGenerator(DecodeHelper<?> helper, FetcherCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean got() {
        if (dataToCache != null) {
            Object data = dataToCache;
            dataToCache = null;
            try {
                // A false result means writeToCache already passed the data straight to the
                // callback, so the load counts as handled.
                if (!writeToCache(data)) {
                    return true;
                }
            } catch (IOException e) {
                // An IOException from the write is swallowed, and got() goes on to the cache
                // generator and the remaining load entries.
                Log.isLoggable(TAG, Log.DEBUG);
            }
        }

        // A cache generator from an earlier successful write gets the first chance; the load
        // entries resume only if it starts nothing.
        if (cacheGenerator != null && cacheGenerator.got()) {
            return true;
        }

        cacheGenerator = null;
        loadData = null;
        boolean started = false;
        // Example: with three entries and loadIndex 1, entries 1 then 2 are tried, and the loop
        // stops at the first one that qualifies and is started.
        while (!started && loadIndex < helper.getLoadData().size()) {
            List<?> loadDataList = helper.getLoadData();
            loadData = (FullRequest.LoadData<?>) loadDataList.get(loadIndex++);
            if (loadData != null && (helper.diskCacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())
                    || helper.hasLoadPath(loadData.fetcher.getDataClass()))){
                // toStart pins the entry for its callback, so later changes to loadData do not
                // change which entry the callback refers to.
                FullRequest.LoadData<?> toStart = loadData;
                loadData.fetcher.loadData(helper.priority, new LoadDataCallback(this, toStart));
                started = true;
            }
        }
        return started;
    }

    @Override
    public final void cancel() {
        FullRequest.LoadData<?> current = loadData;
        if (current != null) {
            current.fetcher.cancel();
        }
    }

    /**
     * Forwards to the outer callback; loadData must still be set here, because its fetcher
     * supplies the reported source.
     */
    @Override
    public final void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher,
            DataSource dataSource, Key attemptedKey) {
        // Report the data source of the original fetcher
        callback.onDataFetcherReady(sourceKey, data, fetcher, loadData.fetcher.getDataSource(),
                sourceKey);
    }

    @Override
    public final void onReschedule() {
         // Rescheduling is not supported by this generator; every call throws.
         throw new UnsupportedOperationException();
    }

    @Override
    public final void onDataFetcherFailed(Key sourceKey, Exception e, DataFetcher<?> fetcher,
            DataSource dataSource) {
        callback.onDataFetcherFailed(sourceKey, e, fetcher, loadData.fetcher.getDataSource());
    }

    /**
     * Rewinds the data, encodes it with the helper's source encoder, and requests a disk-cache
     * file under a key made of the entry's source key and the request signature. If that key then
     * resolves to a file, it records the key, prepares a cache generator and returns true.
     * Otherwise it hands the re-rewound data straight to the callback and returns false. The
     * fetcher is cleaned up in every case except that direct hand-off, since cleanup would release
     * data just passed on.
     */
    public final boolean writeToCache(Object data) throws IOException {
        long startTime = SystemClock.elapsedRealtimeNanos();
        boolean isLoadingFromSourceData = false;
        try {
            final DataRewinder<?> rewinder = helper.glideContext.getRegistry().getRewinder(data);
            // Rewinding here, and again before the direct hand-off, lets the same data be read by
            // the encoder and then by the consumer.
            final Object rewinded = rewinder.rewindAndGet();

            Encoder<Object> encoder = helper.getSourceEncoder(rewinded);

            DataCacheWriter<Object> writer = new DataCacheWriter<>(/*encoder=*/ encoder, /*data=*/ rewinded, /*options=*/ helper.options);
            DataCacheKey originalKey =  new DataCacheKey(loadData.sourceKey, helper.signature);

            DiskCache diskCache = helper.getFileResolver();
            diskCache.requestFile(originalKey, writer);
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                originalKey.toString();
                Objects.toString(data);
                encoder.toString();
                TimeUtils.elapsedMillis(startTime);
            }

            if (diskCache.resolveFile(originalKey) != null) {
                sourceKey = originalKey;
                // The new generator reads the written entry back by the entry's source key, so the
                // next got() serves it from disk.
                cacheGenerator = new CacheFileGenerator(Collections.singletonList(loadData.sourceKey), helper, this);
                return true;
            }

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Objects.toString(sourceKey);
                Objects.toString(data);
            }

            // The disk cache did not take the data, so hand it on directly
            isLoadingFromSourceData = true;
            callback.onDataFetcherReady(loadData.sourceKey, rewinder.rewindAndGet(), loadData.fetcher,
                    loadData.fetcher.getDataSource(), loadData.sourceKey);
            return false;
        } finally {
            if (!isLoadingFromSourceData) {
                loadData.fetcher.cleanup();
            }
        }
    }
}
