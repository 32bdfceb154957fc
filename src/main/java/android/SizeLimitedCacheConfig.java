/*
 * File options that carry a fixed maximum size and a listener, set once at construction.
 */
package android;

public class SizeLimitedCacheConfig implements FileResolver.FileOptions {
    /**
     * 250 × 1024 × 1024 = 262,144,000 bytes, computed in int arithmetic, well below the int limit.
     */
    public static final long DEFAULT_MAX_SIZE_BYTES = 250 * 1024 * 1024;
    public final CacheConfigListener cacheConfigListener;
    public final long maxSizeBytes;

    public interface CacheConfigListener {
    }

    public SizeLimitedCacheConfig(CacheConfigListener listener) {
        this.maxSizeBytes = DEFAULT_MAX_SIZE_BYTES;
        this.cacheConfigListener = listener;
    }
}
