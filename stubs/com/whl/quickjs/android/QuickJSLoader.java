/*
 * Stand-in for the QuickJS wrapper's loader (com.whl.quickjs, not served by any registry). The
 * wrapper's engine is replaced by Rhino (org.mozilla:rhino), which needs no native library.
 */
package com.whl.quickjs.android;

public final class QuickJSLoader {

    private QuickJSLoader() {
    }

    /** Loads the engine; Rhino is plain Java, so there is no native library to load. */
    public static void init() {
    }
}
