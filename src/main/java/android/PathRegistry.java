/*
 * Four process-wide maps from strings to string lists or to lists of string lists, created empty
 * when the class loads. HashMap does no locking, so threads sharing these maps must synchronize
 * access themselves.
 */
package android;

import java.util.ArrayList;
import java.util.HashMap;

public final class PathRegistry {
    public static final HashMap<String, ArrayList<ArrayList<String>>> multiPathsByName;
    public static final HashMap<String, ArrayList<ArrayList<String>>> multiPathsByKey;
    public static final HashMap<String, ArrayList<String>> pathsByName;
    public static final HashMap<String, ArrayList<String>> pathsByKey;

    static {
        multiPathsByName = new HashMap<>();
        multiPathsByKey = new HashMap<>();
        pathsByName = new HashMap<>();
        pathsByKey = new HashMap<>();
    }
}
