/*
 * Holds a DataLoader together with the data it should load and the Options for that load; all
 * three fields are final and set only in the constructor.
 */
package android;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

/**
 * Holds a loader together with the data and options of one load.
 *
 * @param <DataType> The type of data handled by the loader.
 */
public final class LoadRequest<DataType> implements FileResolver.FileCallback {
	public final Options options;
	public final Encoder<DataType> loader;
	public final DataType data;

	public LoadRequest(Encoder<DataType> loader, DataType data, Options options) {
		this.loader = loader;
		this.data = data;
		this.options = options;
	}

}
