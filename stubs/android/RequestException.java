/*
 * Stand-in for the request library's HTTP exception (the OkGo-style copy; not served by any
 * registry).
 */
package android;

public final class RequestException extends RuntimeException {
    public RequestException(String message) {
        super(message);
    }

    public static RequestException COMMON(String message) {
        return new RequestException(message);
    }

    public static RequestException NET_ERROR() {
        return new RequestException("network error! http response code is 404 or 5xx!");
    }
}
