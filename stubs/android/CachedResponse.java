/*
 * Stand-in for the request library's response wrapper (the OkGo-style copy; not served by any
 * registry). Holds the converted body or the failure, with the okhttp3 call and raw response.
 */
package android;

import okhttp3.Call;
import okhttp3.Response;

public final class CachedResponse<T> {
    public T body;
    public Throwable exception;
    public Call rawCall;
    public Response rawResponse;

    public static <T> CachedResponse<T> success(T body, Call call, Response response) {
        CachedResponse<T> result = new CachedResponse<>();
        result.body = body;
        result.rawCall = call;
        result.rawResponse = response;
        return result;
    }

    public static <T> CachedResponse<T> error(Call call, Response response, Throwable exception) {
        CachedResponse<T> result = new CachedResponse<>();
        result.rawCall = call;
        result.rawResponse = response;
        result.exception = exception;
        return result;
    }
}
