/*
 * Stand-in for catvod's net.OkHttp (com.github.catvod, not served by any registry): the shared
 * OkHttp client. Only client() here, for the Glide module; the start work owns the full stand-in.
 */
package com.github.catvod.net;

import okhttp3.OkHttpClient;

public final class OkHttp {
    private static OkHttpClient client;

    private OkHttp() {
    }

    /** The one shared client, built on first use. */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
