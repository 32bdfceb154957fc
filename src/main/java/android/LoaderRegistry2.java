package android;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class LoaderRegistry2 {
    public final ArrayList entries = new ArrayList();

    public static final class Entry<T> {
        public final Class<T> type;
        public final DataLoader<T> loader;

        public Entry(@NonNull Class<T> type, @NonNull DataLoader<T> loader) {
            this.type = type;
            this.loader = loader;
        }
    }
}
