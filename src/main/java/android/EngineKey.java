/*
 * Cache key pairing a model object with request options; two keys are equal only when they hold
 * the very same key object, compared by reference, and equal options.
 */
package android;

import com.bumptech.glide.request.RequestOptions;

public final class EngineKey {
    public final Object key;
    public volatile boolean isValid;
    public final RequestOptions options;

    public EngineKey(Object key, RequestOptions options) {
        this.key = key;
        this.options = options;
        this.isValid = true;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof EngineKey) {
            EngineKey that = (EngineKey) o;
            return this.key == that.key && this.options.equals(that.options);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash adds the key's hash to the hash of the options' signature, not of the options
        // object itself.
        int hashCode = this.key.hashCode();
        return this.options.getSignature().hashCode() + hashCode;
    }

}
