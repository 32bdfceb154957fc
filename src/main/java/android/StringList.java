/*
 * Keeps one process-wide static list of strings that callers append to and test for emptiness.
 */
package android;

import java.util.ArrayList;

public final class StringList {
    public static final ArrayList items = new ArrayList<>();

    public static boolean isEmpty() {
        return items.isEmpty();
    }

    public static void addItem(String uid) {
        // Duplicates and nulls are stored as given.
        items.add(uid);
    }
}
