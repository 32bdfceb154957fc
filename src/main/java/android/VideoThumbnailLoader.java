/*
 * Supplies ModelLoader load data for media-store video URIs, using a video ThumbFetcher that queries
 * the content resolver. handles() accepts a model only when it is a media-store URI whose path contains a
 * "video" segment. buildLoadData() builds the data only for small sizes and a TARGET_FRAME option of -1, and
 * returns null otherwise. Factory creates one loader per build call from its stored context.
 */
package android;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

public final class VideoThumbnailLoader implements ModelLoader {
    public final Context appContext;

    public VideoThumbnailLoader(Context context) {
        // Keeps the application context rather than the one passed in.
        appContext = context.getApplicationContext();
    }

    @Override
    public final boolean handles(@NonNull Object model) {
        Uri uri = (Uri) model;
        // Casts the model to Uri without a type check, so any other model type throws
        // ClassCastException.
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    @Nullable
    public final ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        Uri uri = (Uri) model;
        // Both sizes must be set (not Integer.MIN_VALUE) and fit within 512x384. For example,
        // 512x384 passes, while 513x100 skips to null.
        if ((width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384 ? 1 : 0) != 0) {
            Long l = options.get(VideoDecoder.TARGET_FRAME);
            // Only the exact option value -1 continues; a missing TARGET_FRAME or any other value
            // returns null.
            if (l != null && l.longValue() == -1L) {
                return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(appContext, uri));
            }
        }
        return null;
    }

    /**
     * Holds no resources, so recycle has nothing to release.
     */
    public static final class Factory implements LoadDataFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public final ModelLoader<Uri, InputStream> buildLoadData(MultiModelLoaderFactory registry) {
            return new VideoThumbnailLoader(this.context);
        }

        @Override
        public final void recycle() {
        }
    }

}
