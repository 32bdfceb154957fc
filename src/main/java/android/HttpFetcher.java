/*
 * Pairs a fetcher whose constructor accepts a client and a cache wrapper but stores neither with
 * an IOException subclass that carries an HTTP status code and a network policy value. The
 * exception message is "HTTP " joined with the code by MiscStringArrayUtils.concatStringInt.
 */
package android;

import java.io.IOException;

public final class HttpFetcher
        extends ContextBase {
    public HttpFetcher(final HttpClient client, final CacheWrapper cacheWrapper) {}

    public static final class HttpException
            extends IOException {
        public final int code;
        public final int networkPolicy;

        public HttpException(final int statusCode, final int networkPolicy) {
            super(MiscStringArrayUtils.concatStringInt("HTTP ", statusCode));
            this.code = statusCode;
            this.networkPolicy = networkPolicy;
        }
    }
}
