/*
 * Decodes android.resource URIs into Bitmaps in two steps. It first loads a Drawable through
 * UriDrawableLoader, then rasterizes it with DrawableBitmapConverter using bitmaps from the shared
 * BitmapPool.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import java.io.IOException;

public final class ResourceUriDecoder implements ResourceDecoder {
	public final UriDrawableLoader resourceLoader;
	public final BitmapPool bitmapPool;

	public ResourceUriDecoder(UriDrawableLoader resourceLoader, BitmapPool bitmapPool) {
		this.resourceLoader = resourceLoader;
		this.bitmapPool = bitmapPool;
	}

	@Override
	public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
		// Only the scheme is checked, and the source is cast to Uri, so other model types are not
		// expected here.
		return "android.resource".equals(((Uri) source).getScheme());
	}

	@Nullable
	@Override
	public Resource<Bitmap> decode(@NonNull Object source, int width, int height, @NonNull Options options)
			throws IOException {
		Uri uri = (Uri) source;
		Resource<Drawable> drawableResource = resourceLoader.decode(uri, width, height, options);
		// A null drawable resource from the loader is passed on as null, meaning this decoder
		// produced nothing.
		if (drawableResource == null) {
			return null;
		}
		Drawable drawable = drawableResource.get();
		return DrawableBitmapConverter.convert(bitmapPool, drawable, width, height);
	}
}
