/*
 * Finishes the second request of a playback lookup. convert reads the response body as a string, and addListener
 * passes that body, with this callback's url and headers, to VodController.handleContent. If the
 * request fails, removeListener instead gives the controller's listener the tag URL and headers.
 * PlaylistCallback supplies its own request URL as tag, so a failure falls back to the first
 * address rather than the resolved one.
 */
package com.beldero.player.controller;

import android.CachedResponse;
import android.CallbackUtils;

import com.beldero.shark.SharkSecrets;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.Response;

/**
 * {@link android.BaseLoader} callback for the follow-up request to the resolved URL.
 * On success the body goes to the controller, on failure the original URL is
 * handed back.
 */
public final class PlayInfoCallback extends android.BaseLoader {
    public final VodController controller;
    /**
     * This is the resolved stream URL that was fetched, and handleContent receives it on success.
     */
    public final String url;
    public final HashMap headers;
    /**
     * This is the first request's URL, used only on failure.
     */
    public final String tag;

    @Override
    public final void addListener(CachedResponse result) {
        String body = (String)result.body;
        SharkSecrets.decodeInts(new int[]{40693, 10164, 60454, 48048, 31341, 10839, 54527, 39950, 22261, 12696, 63444, 48457, 3058, 18752, 39903, 50346, 3659, 17984}, 804337898);
        VodController.handleContent(controller, url, body, headers);
    }

    @Override
    public final Object convert(Response response) throws Throwable {
        return response.body().string();
    }

    @Override
    public final void removeListener(CachedResponse result) {
        CallbackUtils.printIfNotNull(result.exception);
        SharkSecrets.decodeInts(new int[]{40693, 10164, 60454, 48048, 31341, 48119, 36694, 51306, 22253, 12743, 63434, 48456, 2981, 18765, 4184, 43140, 39731, 52694, 49294, 1082}, 804337898);
        Objects.toString(result.exception);
        controller.listener.onPlayUrl(tag, headers);
    }

    public PlayInfoCallback(VodController controller, String url, HashMap headers, String tag) {
        this.controller = controller;
        this.url = url;
        this.headers = headers;
        this.tag = tag;
    }
}
