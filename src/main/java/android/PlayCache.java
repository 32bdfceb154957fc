/*
 * Per-episode cache of resolved play data; every episode load clears it.
 */
package android;

import java.util.HashMap;

public final class PlayCache {
    public static final HashMap<String, Object> entries = new HashMap<>();
}
