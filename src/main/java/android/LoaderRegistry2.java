/*
 * Keeps a raw ArrayList alongside Entry, a pair that ties a Class to a Glide Encoder for that same
 * type.
 */
package android;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import com.bumptech.glide.load.Encoder;

public final class LoaderRegistry2 {
    public final ArrayList entries = new ArrayList();

    public static final class Entry<T> {
        public final Class<T> type;
        public final Encoder<T> loader;

        public Entry(@NonNull Class<T> type, @NonNull Encoder<T> loader) {
            this.type = type;
            this.loader = loader;
        }
    }
}
