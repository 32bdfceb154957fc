/*
 * Stand-in for catvod's com.github.catvod.net.OkHttp (not served by any registry): a thin layer
 * over the app's OkHttp client (the one NetworkSetup publishes to OkHttpHolder). Calls carry a
 * tag so that cancel can stop them.
 */
package com.github.catvod.net;

import android.OkHttpHolder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class OkHttp {

    private OkHttp() {
    }

    public static OkHttpClient client() {
        return OkHttpHolder.InstanceHolder.INSTANCE.getOkHttpClient();
    }

    /** The app's client with all three timeouts set to the given milliseconds. */
    public static OkHttpClient client(long timeoutMillis) {
        return client().newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    public static Call newCall(OkHttpClient client, String url, Object tag) {
        return client.newCall(new Request.Builder().url(url).tag(tag).build());
    }

    public static Call newCall(String url, Object tag) {
        return newCall(client(), url, tag);
    }

    /** A POST of the given body. */
    public static Call newCall(String url, RequestBody body, Object tag) {
        return client().newCall(new Request.Builder().url(url).post(body).tag(tag).build());
    }

    public static RequestBody toBody(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return body.build();
    }

    /** The body of a GET with the given headers, or "" when the request fails. */
    public static String string(String url, Map<String, String> headers) {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.header(entry.getKey(), entry.getValue());
            }
        }
        try (Response response = client().newCall(request.build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            return "";
        }
    }

    /** Cancels the queued and running calls that carry the tag; the clients share one dispatcher. */
    public static void cancel(Object tag) {
        OkHttpHolder.InstanceHolder.INSTANCE.cancelTag(tag);
    }
}
