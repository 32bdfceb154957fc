/*
 * Turns an OkHttp Response into a T, letting any Throwable thrown during conversion reach the
 * caller.
 */
package android;

import okhttp3.Response;

public interface ResponseConverter<T> {
   T convert(Response response) throws Throwable;
}
