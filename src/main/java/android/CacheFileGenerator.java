/*
 * Tries the cache keys one by one against the disk cache. For the first key whose file exists, it
 * asks that file's model loaders in turn until one builds load data whose data class has a load
 * path, and then starts that fetcher. The fields sourceIndex, loaders and index keep the position
 * between calls, so a later call resumes with the next loader or the next key. Fetch results are
 * forwarded to the callback as disk-cache data.
 */
package android;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public final class CacheFileGenerator
        implements Cancellable, DataFetcher.DataCallback<Object> {
   public final DecodeHelper<?> helper;
   public final Cancellable.FetcherCallback callback;
   public final List<Key2> sourceKeys;

   public int sourceIndex;
   public Key2 sourceKey;
   public List<ModelLoader<File, ?>> loaders;
   public int index;
   /**
    * Volatile because cancel copies it into a local from a thread that may differ from the one
    * assigning it here.
    */
   public volatile ModelLoader.LoadData<?> loadData;
   public File cacheFile;

   public CacheFileGenerator(DecodeHelper<?> helper, Cancellable.FetcherCallback callback) {
      this(helper.getCacheKeys(), helper, callback);
   }

   public CacheFileGenerator(List<Key2> cacheKeys, DecodeHelper<?> helper,
                             Cancellable.FetcherCallback callback) {
      // Starts at -1 so the pre-increment in the first pass of the key loop reads key 0.
      this.sourceIndex = -1;
      this.sourceKeys = cacheKeys;
      this.helper = helper;
      this.callback = callback;
   }

   // Walks the cache keys until a cached file has a loader that can start fetching its data.
   @Override
   public boolean isCancelled() {
      try {
         // If a key has no cached file, loaders keeps its old, fully tried list and index stays
         // past its end, so the loop moves on to the next key.
         while (this.loaders == null || this.index >= this.loaders.size()) {
            if (++this.sourceIndex >= this.sourceKeys.size()) {
               // False means every key was tried without starting a fetch.
               return false;
            }

            Key2 sourceId2 = this.sourceKeys.get(this.sourceIndex);
            DataCacheKey originalKey = new DataCacheKey(sourceId2, this.helper.signature);
            this.cacheFile = this.helper.getDiskCache().get(originalKey);
            if (this.cacheFile != null) {
               this.sourceKey = sourceId2;
               this.loaders = this.helper.registry.getRegistry().getModelLoaders(this.cacheFile);
               this.index = 0;
            }
         }

         this.loadData = null;
         boolean started = false;

         while (!started && this.index < this.loaders.size()) {
            // The index is advanced before building, so a later call continues with the next
            // loader, even when this one started.
            ModelLoader<File, ?> modelLoader = this.loaders.get(this.index++);
            this.loadData = modelLoader.buildLoadData(
                    this.cacheFile, this.helper.width, this.helper.height, this.helper.options);
            if (this.loadData != null && this.helper.hasLoadPath(this.loadData.fetcher.getDataClass())) {
               started = true;
               this.loadData.fetcher.loadData(this.helper.priority, this);
            }
         }

         return started;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public void cancel() {
      ModelLoader.LoadData<?> local = this.loadData;
      if (local != null) {
         local.fetcher.cancel();
      }

   }

   @Override
   public void onDataReady(Object data) {
      // sourceKey is passed twice, once as the data's key and once as the key it was loaded from.
      this.callback.onReady(this.sourceKey, data, this.loadData.fetcher, DataSource2.DATA_DISK_CACHE, this.sourceKey);
   }

   @Override
   public void onLoadFailed(@NonNull Exception e) {
      this.callback.onFailed(this.sourceKey, e, this.loadData.fetcher, DataSource2.DATA_DISK_CACHE);
   }
}
