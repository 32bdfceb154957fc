/*
 * Holds the OkHttp client that script sources fetch with. CLIENT is made on first use and
 * dropped by reset, so the next fetch makes a fresh one.
 */
package android;

import okhttp3.OkHttpClient;

public final class OkHttpClientHolder {
    public static OkHttpClient CLIENT;

    public static synchronized OkHttpClient get() {
        if (CLIENT == null) {
            CLIENT = new OkHttpClient();
        }
        return CLIENT;
    }

    public static synchronized void reset() {
        CLIENT = null;
    }
}
