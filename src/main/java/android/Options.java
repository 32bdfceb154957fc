/*
 * Holds option values keyed by Option and feeds them into cache-key digests. updateDiskCacheKey walks
 * the map by index and passes each key's name bytes, its value and the digest to that option's
 * updater. equals and hashCode delegate to the map, so two Options with the same entries match.
 */
package android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;

public final class Options implements Key {
    public final HashCachingArrayMap values = new HashCachingArrayMap();

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Entries are hashed in the map's index order, so the digest depends on that order as well
        // as on the contents.
        for (int i = 0; i < values.size(); i++) {
            Option key = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater updater = key.updater;
            // Key bytes are computed lazily and cached on the option
            if (key.keyBytes == null) {
                // The name is encoded with Key.CHARSET, and the bytes are stored on the Option
                // itself, so every Options holding that key reuses them.
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder("Options{values=").append(values).append('}').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            Options other = (Options) obj;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    @Nullable
    public final <T> T getOption(@NonNull Option<T> option) {
        // containsKey is checked rather than a null result, so a key explicitly mapped to null
        // returns null instead of the default.
        return values.containsKey(option) ? (T) values.get(option) : option.value;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    public final void putAll(@NonNull Options options) {
        // The cast selects the putAll(SimpleArrayMap) overload. Entries from options overwrite any
        // existing value for the same key.
        values.putAll((SimpleArrayMap) options.values);
    }
}
