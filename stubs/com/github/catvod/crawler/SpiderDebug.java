/*
 * Stand-in for the catvod crawler's SpiderDebug (com.github.catvod.crawler, served by no registry):
 * writes a source's errors to the Android log.
 */
package com.github.catvod.crawler;

import android.util.Log;

public final class SpiderDebug {

    private SpiderDebug() {
    }

    public static void log(Throwable e) {
        Log.d("SpiderDebug", String.valueOf(e.getMessage()), e);
    }
}
