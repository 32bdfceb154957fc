/*
 * How a request uses the response cache: NO_CACHE never reads or writes it, DEFAULT follows the
 * HTTP cache headers.
 */
package android;

public enum CacheMode {
    DEFAULT, NO_CACHE
}
