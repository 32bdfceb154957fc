/*
 * Stand-in for a nested class of the catvod JS runtime's Global (com.github.catvod.crawler.js,
 * served by no registry), which the app imports by its binary name Global$qx. The app reads only
 * its int qx, a log level, before it calls a script function (DispatchRunnable type 1).
 */
package com.github.catvod.crawler.js;

public final class Global$qx {
    public static int qx;

    private Global$qx() {
    }
}
