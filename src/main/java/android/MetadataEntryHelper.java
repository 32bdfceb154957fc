/*
 * Metadata entry helpers that do nothing: populateMediaMetadata leaves the builder untouched, and
 * getFormat and getWrappedMetadataBytes always return null for any entry.
 */
package android;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataEntryHelper {
    public static void populateMediaMetadata(Metadata.Entry entry, MediaMetadata.Builder builder) {
    }

    @Nullable
    public static Format getFormat(Metadata.Entry entry) {
        return null;
    }

    @Nullable
    public static byte[] getWrappedMetadataBytes(Metadata.Entry entry) {
        return null;
    }
}
