/*
 * Builds a cache key for a decoded, transformed resource from its source key, signature, target
 * size, optional transformation, decoded class and options. updateDiskCacheKey feeds these into a
 * MessageDigest in a fixed order. equals and hashCode compare and combine the same fields. The
 * dimension bytes come from a shared pool and go back to it after each digest. Class-name bytes
 * are memoised in a static LRU cache shared by all instances.
 */
package android;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

public final class ResourceCacheKey implements Key {
    /**
     * Keyed by decoded class, it holds up to 50 encoded class names, so repeated digests for the
     * same class skip the string encoding.
     */
    public static final LruCache<Class<?>, byte[]> classBytesCache = new LruCache<>(50L);
    
    /**
     * Supplies the scratch byte array for width and height in updateDiskCacheKey; the array is borrowed
     * with snapshot and handed back with add.
     */
    public final ObjectPool sourceKeyHolder;
    public final Key sourceKey;
    public final Key signature;
    public final int width;
    public final int height;
    public final ResourceTransformation<?> transformation;
    public final Class<?> decodedResourceClass;
    public final Options options;

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The array must hold at least 8 bytes: width fills the first four and height the next
        // four, big-endian, so width 100 and height 50 give 0,0,0,100,0,0,0,50.
        byte[] dimensions = (byte[]) this.sourceKeyHolder.snapshot();
        ByteBuffer.wrap(dimensions).putInt(this.width).putInt(this.height).array();
        // The order of these updates is part of the key, so reordering them changes every digest
        // and no longer matches entries stored under the old order.
        this.signature.updateDiskCacheKey(messageDigest);
        this.sourceKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(dimensions);
        Key transformationKey = this.transformation;
        // A null transformation adds no bytes to the digest.
        if (transformationKey != null) {
            transformationKey.updateDiskCacheKey(messageDigest);
        }
        this.options.updateDiskCacheKey(messageDigest);
        LruCache<Class<?>, byte[]> lruCache = classBytesCache;
        Class<?> cls = this.decodedResourceClass;
        byte[] classNameBytes = (byte[]) lruCache.get(cls);
        if (classNameBytes == null) {
            classNameBytes = cls.getName().getBytes(CHARSET);
            lruCache.put(cls, classNameBytes);
        }
        messageDigest.update(classNameBytes);
        // The array goes back to the pool only after the digest has consumed it, because another
        // caller may overwrite it once returned.
        this.sourceKeyHolder.add(dimensions);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ResourceCacheKey{sourceKey=");
        sb.append(this.sourceKey);
        sb.append(", signature=");
        sb.append(this.signature);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", decodedResourceClass=");
        sb.append(this.decodedResourceClass);
        sb.append(", transformation='");
        sb.append(this.transformation);
        sb.append('\'');
        sb.append(", options=");
        sb.append(this.options);
        sb.append('}');
        return sb.toString();
    }

    public ResourceCacheKey(ObjectPool objectPool, Key sourceKey, Key signature, int i, int i2, ResourceTransformation<?> resourceTransformation, Class<?> cls, Options options) {
        this.sourceKeyHolder = objectPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = i;
        this.height = i2;
        this.transformation = resourceTransformation;
        this.decodedResourceClass = cls;
        this.options = options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ResourceCacheKey)) {
            return false;
        }
        ResourceCacheKey resourceCacheKey = (ResourceCacheKey) obj;
        // Only transformation may be null on either side; every other field is dereferenced
        // directly, so a null one throws NullPointerException.
        return this.height == resourceCacheKey.height && this.width == resourceCacheKey.width && Util.bothNullOrEqual(this.transformation, resourceCacheKey.transformation) && this.decodedResourceClass.equals(resourceCacheKey.decodedResourceClass) && this.sourceKey.equals(resourceCacheKey.sourceKey) && this.signature.equals(resourceCacheKey.signature) && this.options.equals(resourceCacheKey.options);
    }

    @Override
    public final int hashCode() {
        // Combines fields with the multiply-by-31 scheme over the same fields equals compares; a
        // null transformation skips its multiply step entirely rather than adding zero.
        int hashCode = (((this.signature.hashCode() + (this.sourceKey.hashCode() * 31)) * 31) + this.width) * 31;
        int i = hashCode + this.height;
        ResourceTransformation<?> resourceTransformation = this.transformation;
        if (resourceTransformation != null) {
            i = (i * 31) + resourceTransformation.hashCode();
        }
        return (((i * 31) + this.decodedResourceClass.hashCode()) * 31) + this.options.hashCode();
    }
}
