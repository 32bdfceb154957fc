/*
 * Groups a list of Glide ImageHeaderParser instances with an ObjectPool, a ResourceDecoder and a
 * ContentResolver in one holder. Every instance field is final and set once. parserPool is a
 * single static CallbackUtils instance shared by all holders.
 */
package android;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageTypeContext {

    public final ContentResolver resolver;

    public final ObjectPool arrayPool;

    public final ResourceDecoder resourceDecoder;

    public final List<ImageHeaderParser> parsers;
    public static final CallbackUtils parserPool = new CallbackUtils();

    /**
     * The parameters come in a different order from the fields, with parsers first and resolver
     * last, so positional callers must follow this list.
     */
    public ImageTypeContext(final List<ImageHeaderParser> parsers,
                            final ResourceDecoder resourceDecoder, final ObjectPool arrayPool,
                            final ContentResolver resolver) {
        this.resourceDecoder = resourceDecoder;
        this.arrayPool = arrayPool;
        this.resolver = resolver;
        this.parsers = parsers;
    }
}
