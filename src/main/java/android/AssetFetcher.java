/*
 * Opens one asset path when loadData is called and keeps the opened object in data until cleanup
 * closes it. The type field of the AssetSourceClass subclass decides whether an
 * AssetFileDescriptor or an InputStream is opened. The same type decides how cleanup closes it, so
 * the two switches must stay in agreement.
 */
package android;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * A base {@link DataFetcher} for opening Android assets.
 * @param <T> The type of data that will be returned (InputStream or AssetFileDescriptor).
 */
public abstract class AssetFetcher<T> implements DataFetcher<T> {
	public final AssetManager assetManager;
	public final String assetPath;
	public T data;

	/**
	 * @param assetManager {@link AssetManager} to use to load data
	 * @param assetPath The path of the asset inside the assets folder.
	 */
	public AssetFetcher(AssetManager assetManager, String assetPath) {
		this.assetManager = assetManager;
		this.assetPath = assetPath;
	}

	@Override
	public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
		try {
			T result;
			// type 0 opens a file descriptor, any other type an input stream
			switch (((AssetSourceClass) this).type) {
				case 0:
					result = (T) assetManager.openFd(assetPath);
					break;
				default:
					result = (T) assetManager.open(assetPath);
					break;
			}
			// data is stored before the callback runs, so cleanup can later close what was opened.
			data = result;
			callback.onDataReady(data);
		} catch (IOException e) {
			Log.isLoggable("AssetPathFetcher", Log.DEBUG);
			// On failure data stays as it was, and the exception is handed to the callback.
			callback.onLoadFailed(e);
		}
	}

	@Override
	public void cleanup() {
		// Does nothing when loadData never stored a result.
		if (data == null) {
			return;
		}
		try {
			switch (((AssetSourceClass) this).type) {
				case 0:
					((AssetFileDescriptor) data).close();
					break;
				default:
					((InputStream) data).close();
					break;
			}
		} catch (IOException e) {
			// Ignored.
		}
	}

	@Override
	public void cancel() {
		// Do nothing.
	}

	@NonNull
	@Override
	public DataSource getDataSource() {
		// Assets are bundled with the app, so the source is reported as LOCAL.
		return DataSource.LOCAL;
	}
}
