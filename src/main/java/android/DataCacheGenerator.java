/*
 * The cursor fields sourceKeyIndex, resourceClassIndex and modelLoaderIndex persist between calls
 * to isCancelled, so a later call resumes right after the last pair or loader tried. A hit swaps
 * in the cached file's model loaders. Results come back through onDataReady or onLoadFailed, which
 * forward them to the FetcherCallback tagged as resource disk cache data, together with the
 * current cacheKey and fetcher.
 */
package android;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Walks every combination of source key and registered resource class, looks it up in the disk
 * cache and starts the first model loader that can load the cached file.
 */
public final class DataCacheGenerator implements Cancellable, DataFetcher.DataCallback<Object> {
  public final Cancellable.FetcherCallback callback;
  public int sourceKeyIndex;
  public File cacheFile;
  /**
   * Starts at -1 so that the first increment in isCancelled selects class 0.
   */
  public int resourceClassIndex = -1;

  public List<ModelLoader<File, ?>> modelLoaders;


  public Key2 sourceKey;
  public ResourceCacheKey cacheKey;
  public volatile ModelLoader.LoadData<?> loadData;
  public final DecodeHelper<?> helper;
  public int modelLoaderIndex;

  public DataCacheGenerator(
      DecodeHelper<?> helper, Cancellable.FetcherCallback callback) {
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public boolean isCancelled() {
    try {

      List<Key2> sourceIds = helper.getCacheKeys();
      // With no cache keys there is nothing to look up, so no load is started.
      if (sourceIds.isEmpty()) {

        return false;
      }
      List<Class<?>> resourceClasses = helper.getRegisteredResourceClasses();
      if (resourceClasses.isEmpty()) {
        // A request for the raw File needs no resource class, so an empty class list is an error
        // only for other transcode classes.
        if (File.class.equals(helper.transcodeClass)) {
          return false;
        }

        throw new IllegalStateException(
            "Failed to find any load path from "
                + helper.model.getClass()
                + " to "
                + helper.transcodeClass);
      }

      // Advances the resource class first and the source key second, like an odometer. With 2 keys
      // and 3 classes the pairs run (0,0), (0,1), (0,2), (1,0) and so on, and the loop ends once a
      // cache hit supplies loaders that are not yet exhausted.
      while (modelLoaders == null || modelLoaderIndex >= modelLoaders.size()) {
        resourceClassIndex++;
        if (resourceClassIndex >= resourceClasses.size()) {
          sourceKeyIndex++;
          if (sourceKeyIndex >= sourceIds.size()) {

            return false;
          }
          resourceClassIndex = 0;
        }

        Key2 sourceId = sourceIds.get(sourceKeyIndex);
        Class<?> resourceClass = resourceClasses.get(resourceClassIndex);
        Transformation<?> transformation = helper.getTransformation(resourceClass);


        // The key combines source id, signature, target size, transformation, resource class and
        // options, so a change to any of them looks up a different file.
        cacheKey =
            new ResourceCacheKey(
                helper.context.arrayPool,

                sourceId,

                helper.signature,

                helper.width,

                helper.height,
                transformation,
                resourceClass,
                helper.options);
        cacheFile = helper.getDiskCache().get(cacheKey);
        // On a miss, modelLoaders and its index are left as they were, so the loop condition still
        // holds and the search moves to the next pair.
        if (cacheFile != null) {
          this.sourceKey = sourceId;
          modelLoaders = helper.context.getRegistry().getModelLoaders(cacheFile);
          modelLoaderIndex = 0;
        }
      }

      loadData = null;
      boolean started = false;
      // modelLoaderIndex advances even past a loader that yields nothing, so a later call
      // continues with the next loader. A loader counts only if its fetcher's data class has a
      // load path.
      while (!started && modelLoaderIndex < modelLoaders.size()) {
        ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
        loadData =
            modelLoader.buildLoadData(
                cacheFile, helper.width, helper.height, helper.options);
        if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
          started = true;
          loadData.fetcher.loadData(helper.priority, this);
        }
      }
      // False means this file's loaders ran out without a start; a later call resumes the search
      // at the next pair.
      return started;
    } finally {

    }
  }

  @Override
  public void cancel() {
    // loadData is volatile, so it is read once to keep the null check and the cancel call on the
    // same object.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    callback.onReady(sourceKey, data, loadData.fetcher, DataSource2.RESOURCE_DISK_CACHE, cacheKey);
  }

  @Override
  public void onLoadFailed(@NonNull Exception e) {
    callback.onFailed(
            cacheKey, e, loadData.fetcher, DataSource2.RESOURCE_DISK_CACHE);
  }
}
