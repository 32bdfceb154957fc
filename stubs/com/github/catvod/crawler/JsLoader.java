/*
 * Stand-in for the catvod crawler's JsLoader (com.github.catvod, not served by any registry): it
 * keeps the loaded script spiders and destroys them.
 */
package com.github.catvod.crawler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JsLoader {

    private static final Map<String, Spider> SPIDERS = new ConcurrentHashMap<>();

    private JsLoader() {
    }

    /** Keeps a loaded spider under its key; a spider already kept under that key is destroyed. */
    public static void put(String key, Spider spider) {
        Spider old = SPIDERS.put(key, spider);
        if (old != null && old != spider) old.destroy();
    }

    /** Destroys every loaded spider. */
    public static void destroy() {
        List<Spider> spiders = new ArrayList<>(SPIDERS.values());
        SPIDERS.clear();
        for (Spider spider : spiders) spider.destroy();
    }
}
