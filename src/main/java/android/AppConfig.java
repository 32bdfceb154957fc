/*
 * The app's configured sites by key, and the key of the title being played (defaultKey), which
 * the play screen sets while it is open and clears when it closes.
 */
package android;

import java.util.LinkedHashMap;

public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public final LinkedHashMap<String, Site> sites = new LinkedHashMap<>();
    public String defaultKey = "";

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The site stored under key, or null. */
    public Site getSite(String key) {
        return key == null ? null : sites.get(key);
    }
}
