package android;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * A base {@link ModelLoader} for translating {@link android.net.Uri} models using
 * {@link android.content.res.AssetManager} to obtain data.
 *
 * @param <Data> The type of data this class can use to decode resources for {@link android.net.Uri} paths.
 */
public final class AssetUriLoader<Data> implements ModelLoader {
	public final AssetManager assetManager;
	public final AssetFetcherFactory<Data> factory;

	/**
	 *
	 * <p>The {@link AssetFetcherFactory} allows consumers to define how the provided type
	 * ({@link AssetFileDescriptor}, {@link InputStream}) will be turned into resource data.
	 *
	 * @param assetManager The AssetManager to use to obtain asset data.
	 * @param factory      An interface that abstracts turning an asset path into a resource of
	 *                     a particular type (either an AssetFileDescriptor or an InputStream).
	 */
	public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
		this.assetManager = assetManager;
		this.factory = factory;
	}

	@Override
	public boolean handles(@NonNull Object model) {
		Uri uri = (Uri) model;
		return "file".equals(uri.getScheme())
				&& !uri.getPathSegments().isEmpty()
				&& "android_asset".equals(uri.getPathSegments().get(0));
	}

	@Override
	public LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
		Uri ret = (Uri) model;
		// strip the "file:///android_asset/" prefix
		String assetPath = ret.toString().substring(22);
		return new LoadData<>(new ObjectKey(ret), factory.build(assetManager, assetPath));
	}

	/**
	 * A factory interface for translating an asset path into a specific data type.
	 *
	 * @param <Data> The type of data that the created fetcher will provide (i.e. InputStream or
	 *               AssetFileDescriptor).
	 */
	public interface AssetFetcherFactory<Data> {
		/**
		 * 创建通过文件路径生成资源的fetcher
		 *
		 * @param assetManager
		 * @param filePath  path of the asset
		 */
		DataFetcher<Data> build(AssetManager assetManager, String filePath);
	}

	/**
	 * Factory for producing {@link InputStream}s from {@link Uri}s for assets represented
	 * by Uris.
	 */
	public static final class AssetInputStreamFactory implements LoadDataFactory<Uri, InputStream>,
			AssetUriLoader.AssetFetcherFactory<InputStream> {
		public final AssetManager assetManager;

		public AssetInputStreamFactory(AssetManager assetManager) {
			this.assetManager = assetManager;
		}

		@Override
		public DataFetcher<InputStream> build(AssetManager assetManager, String filePath) {
			// Type 1 makes AssetFetcher.loadData open the asset as an InputStream through
			// AssetManager.open.
			return new AssetSourceClass(assetManager, filePath, 1);
		}

		@NonNull
		@Override
		public ModelLoader<Uri, InputStream> buildLoadData(MultiModelLoaderFactory loaderRegistry) {
			// The registry argument is not used; the returned loader shares this factory's
			// AssetManager.
			return new AssetUriLoader<>(assetManager, this);
		}

		@Override
		public void recycle() {
			// Do nothing.
		}
	}

	/**
	 * Factory for producing {@link AssetFileDescriptor}s from {@link Uri}s for assets represented
	 * by Uris.
	 */
	public static final class AssetFileDescriptorFactory implements LoadDataFactory<Uri,
			AssetFileDescriptor>, AssetFetcherFactory<AssetFileDescriptor> {
		public final AssetManager assetManager;

		public AssetFileDescriptorFactory(AssetManager assetManager) {
			this.assetManager = assetManager;
		}

		@Override
		public DataFetcher<AssetFileDescriptor> build(AssetManager assetManager, String filePath) {
			// Type 0 makes AssetFetcher.loadData use AssetManager.openFd, which gives an
			// AssetFileDescriptor.
			return new AssetSourceClass(assetManager, filePath, 0);
		}

		@NonNull
		@Override
		public ModelLoader<Uri, AssetFileDescriptor> buildLoadData(MultiModelLoaderFactory loaderRegistry) {
			return new AssetUriLoader<>(assetManager, this);
		}

		@Override
		public void recycle() {
			// Do nothing.
		}
	}
}
