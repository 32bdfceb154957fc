/*
 * Thin helpers over ExoPlayer extractors. createExtractors ignores the URI and response headers
 * and calls the factory's no-argument overload. emptyExtractors returns a new zero-length array on
 * each call.
 */
package android;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorUtils {

    static {
        ExtractorsFactory factory = ExtractorsFactory.EMPTY;
    }

    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }

    public static Extractor[] emptyExtractors() {
        return new Extractor[0];
    }
}
