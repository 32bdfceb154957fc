/*
 * Stand-in for the request library's HTTP method enum (the OkGo-style copy; not served by any
 * registry).
 */
package android;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE
}
