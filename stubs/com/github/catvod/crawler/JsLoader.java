/*
 * Stand-in for the catvod crawler's JsLoader (com.github.catvod, not served by any registry): it
 * keeps the loaded script spiders and destroys them.
 */
package com.github.catvod.crawler;

public final class JsLoader {

    private JsLoader() {
    }

    /** Destroys every loaded spider. */
    public static void destroy() {
    }
}
