/*
 * Turns a byte array model into load data whose fetcher passes the bytes through a converter, so
 * the same loader can yield either a ByteBuffer or an InputStream. The two nested factories choose
 * the converter. The fetcher completes synchronously inside loadData and reports the data as
 * local, which leaves nothing to clean up or cancel.
 */
package android;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader;

public final class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
  public final ByteConverter<Data> loader;

  public ByteArrayLoader(ByteConverter<Data> loader) {
    this.loader = loader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height, @NonNull Options options) {
    return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, loader));
  }

  @Override
  public boolean handles(@NonNull byte[] model) {
    // Every byte array is accepted, including an empty one.
    return true;
  }

  public static final class ByteBufferFactory implements LoadDataFactory<byte[], ByteBuffer> {
    @NonNull
    @Override
    public ModelLoader<byte[], ByteBuffer> buildLoadData(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayLoader<ByteBuffer>(new ByteBufferConverter());
    }

    @Override
    public void recycle() {

    }
  }

  public static final class ByteStreamFactory implements LoadDataFactory<byte[], InputStream> {

    @NonNull
    @Override
    public ModelLoader<byte[], InputStream> buildLoadData(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayLoader<>(new ByteStreamConverter());
    }

    @Override
    public void recycle() {

    }
  }


  /**
   * Converts raw bytes to the fetcher's data type and names that type, which getDataClass reports.
   */
  public interface ByteConverter<Data> {
    Data convert(byte[] data);

    Class<Data> dataClass();
  }

  public static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
    public final byte[] bytes;
    public final ByteConverter<Data> converter;

    public ByteArrayFetcher(byte[] bytes, ByteConverter<Data> converter) {
      this.bytes = bytes;
      this.converter = converter;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
      // The callback runs on the caller's thread before loadData returns. An exception from the
      // converter propagates to the caller instead of reaching the callback.
      callback.onDataReady(converter.convert(bytes));
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      return converter.dataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
