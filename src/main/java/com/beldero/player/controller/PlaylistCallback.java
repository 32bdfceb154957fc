/*
 * Processes the body of the first request for a video URL. convert reads the body as a string. addListener
 * checks the body for an expected prefix, splits it into lines and looks for a stream
 * line after a marker line. A match is made absolute and fetched with PlayInfoCallback, which
 * keeps this url as its fallback. With no match, the whole body goes to
 * VodController.handleContent. A failed request, like a body without the prefix, goes back to the
 * listener's onPlayUrl with the original url and headers.
 */
package com.beldero.player.controller;

import android.RequestHeaders;
import android.GetRequestBuilder;
import android.CachedResponse;
import android.CallbackUtils;

import com.beldero.shark.SharkSecrets;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.Response;

/**
 * {@link android.BaseLoader} callback for the first request to a video URL. It scans
 * the returned body for a follow-up URL and requests it with
 * {@link PlayInfoCallback}; otherwise the body goes to {@link VodController}.
 */
public final class PlaylistCallback extends android.BaseLoader {
    public final VodController controller;
    public final String url;
    public final HashMap headers;
    /**
     * These are the headers in the form the GetRequestBuilder request takes, while headers is the plain
     * map passed to the controller and listener.
     */
    public final RequestHeaders headerSet;

    @Override
    public final void addListener(CachedResponse result) {
        String body = (String)result.body;
        // Bodies without the expected prefix are handed back with the original URL.
        if (!body.startsWith(SharkSecrets.decodeInts(new int[]{59899, 20698, 39774, 52419, 3397, 23873, 41937}, 1523333779))) {
            controller.listener.onPlayUrl(url, headers);
            return;
        }
        // The whole body is split, so every line is scanned on its own.
        String[] lines = body.split(SharkSecrets.decodeInts(new int[]{11252, 37533, 22857, 3771, 53014}, -687871611));
        // This stays empty unless a stream line is found, and the check below uses that to choose
        // the fallback.
        String streamUrl = "";
        // The first matching non-empty line after a marker line is taken,
        // resolved against the request URL where possible.
        search:
        for (int i = 0; i < lines.length; i++) {
            if (!lines[i].trim().startsWith(SharkSecrets.decodeInts(new int[]{11147, 37546, 22830, 3763, 53077, 40794, 25049, 10512, 58273,
                    33984, 17028, 2116, 48872, 64632, 11998, 29104, 47956}, -687871611))) {
                continue;
            }
            // All later lines are scanned, skipping blanks; a non-matching line does not end the
            // search under this marker.
            for (int j = i + 1; j < lines.length; j++) {
                String line = lines[j].trim();
                if (line.isEmpty()) {
                    continue;
                }
                // A candidate must not start with the one-element pattern, and it must either end
                // with the five-element pattern or contain the six-element one.
                boolean isStreamLine = !line.startsWith(SharkSecrets.decodeInts(new int[]{11147}, -687871611))
                        && (line.endsWith(SharkSecrets.decodeInts(new int[]{11142, 37506, 22853, 3730, 53056}, -687871611))
                        || line.contains(SharkSecrets.decodeInts(new int[]{11142, 37506, 22853, 3730, 53056, 40765}, -687871611)));
                if (isStreamLine) {
                    try {
                        URL base = new URL(url);
                        // A relative line is resolved against the request URL's directory, while
                        // an absolute line replaces the base entirely.
                        streamUrl = new URL(base, line).toString();
                    } catch (MalformedURLException e) {
                        SharkSecrets.decodeInts(new int[]{11213, 37516, 22814, 3720, 53077, 40816, 24977, 10544, 58266,
                                34046, 17079, 2144, 48867, 64570, 12005, 29065, 47987, 62323, 30184, 45431,
                                63588, 12279, 13106, 58458, 116, 52215}, -687871611);
                        e.getMessage();
                        // If url or the line cannot form a URL, the trimmed line is used as it is.
                        streamUrl = line;
                    }
                    // This leaves both loops, so only the first stream line found is used.
                    break search;
                }
            }
        }
        if (streamUrl.isEmpty()) {
            SharkSecrets.decodeInts(new int[]{59837, 20732, 39790, 52472, 3365, 23839, 41911, 60230, 8637, 18131, 32924, 51713,
                    31930, 15880, 60567, 46050, 30979, 12552}, 1523333779);
            VodController.handleContent(controller, url, body, headers);
        } else {
            ((GetRequestBuilder) ((GetRequestBuilder) new GetRequestBuilder<>(streamUrl).tag(SharkSecrets.decodeInts(new int[]{11205, 37596, 22787, 3807, 53077, 40752}, -687871611)))
                    .headers(headerSet)).execute(new PlayInfoCallback(controller, streamUrl, headers, url));
        }
    }

    @Override
    public final Object convert(Response response) throws Throwable {
        return response.body().string();
    }

    @Override
    public final void removeListener(CachedResponse result) {
        CallbackUtils.printIfNotNull(result.exception);
        SharkSecrets.decodeInts(new int[]{59837, 20732, 39790, 52472, 3365, 23839, 41911, 60230, 8637, 52501, 60659, 24428, 63290, 15892, 60637, 45998}, 1523333779);
        Objects.toString(result.exception);
        controller.listener.onPlayUrl(url, headers);
    }

    public PlaylistCallback(VodController controller, String url, HashMap headers, RequestHeaders headerSet) {
        this.controller = controller;
        this.url = url;
        this.headers = headers;
        this.headerSet = headerSet;
    }
}
