/*
 * A Runnable whose kind selects one of two jobs. Kind 0 reports a DRM session acquisition (state in
 * requestId) to a library listener. Any other kind probes a URL for a WebVideoSniffer: it sends a GET
 * built from fixed headers and the sniffer's own headers, and calls reportResult when a response header
 * contains one of the sniffer's patterns. Because execute() blocks, the sniffer may stop or move
 * to a new request in the meantime. So requestId is checked both before and after the call.
 */
package android;

import android.text.TextUtils;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.beldero.shark.SharkSecrets;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public final class EventDispatchTask implements Runnable {
    /**
     * Value 0 goes to the library listener; every other value runs the sniffer probe.
     */
    public final int kind;
    public final Object target;
    public final Object data;
    public final int requestId;

    public EventDispatchTask(Object target, Object data, int requestId, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.requestId = requestId;
    }

    public void run() {
        switch (this.kind) {
            case 0:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.target;
                ((DrmSessionEventListener) this.data).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                ((DrmSessionEventListener) this.data).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, this.requestId);
                return;
            default:
                WebVideoSniffer sniffer = (WebVideoSniffer) this.target;
                String url = (String) this.data;
                int capturedRequestId = this.requestId;
                // Skip the probe if the sniffer was stopped, has no client, or has moved on to a
                // newer request than the one this task captured.
                if (!sniffer.stopped && sniffer.httpClient != null && capturedRequestId == sniffer.requestId) {
                    // Any exception, from a bad URL to a network failure or a failed cast, is
                    // caught and dropped, so a failed probe reports nothing.
                    try {
                        // Starts with one fixed header. header() replaces earlier values of the
                        // same name, so a caller entry in sniffer.extraHeaders with that name wins.
                        Request.Builder builder = new Request.Builder()
                                .url(url)
                                .header(SharkSecrets.decodeInts(
                                        new int[]{5116, 43656, 24862, 13958, 63259},
                                        1098799630),
                                        SharkSecrets.decodeInts(new int[]{5068, 43664, 24836, 13956, 63245, 42809, 22978, 4456, 56257, 48289, 31474}, 1098799630));
                        // sniffer.extraHeaders must map String to String; any other types fail these
                        // casts and end in the catch below.
                        for (Object header : sniffer.extraHeaders.entrySet()) {
                            Map.Entry entry = (Map.Entry) header;
                            builder.header((String) entry.getKey(), (String) entry.getValue());
                        }
                        // default headers are only added when the caller did not supply them
                        if (!sniffer.extraHeaders.containsKey(SharkSecrets.decodeInts(new int[]{5115, 43674, 24853, 13971, 63315, 42821, 22933, 4384, 56221, 48352}, 1098799630))
                                && !TextUtils.isEmpty(sniffer.userAgent)) {
                            builder.header(SharkSecrets.decodeInts(new int[]{5115, 43674, 24853, 13971, 63315, 42821, 22933, 4384, 56221, 48352}, 1098799630),
                                    sniffer.userAgent);
                        }
                        if (!sniffer.extraHeaders.containsKey(SharkSecrets.decodeInts(new int[]{5116, 43660, 24854, 13956, 63244, 42849, 22912}, 1098799630))
                                && !TextUtils.isEmpty(sniffer.currentUrl)) {
                            builder.header(SharkSecrets.decodeInts(new int[]{5116, 43660, 24854, 13956, 63244, 42849, 22912}, 1098799630),
                                    sniffer.currentUrl);
                        }

                        // execute() blocks until the response arrives; try-with-resources closes
                        // the response on every path, including the early return.
                        try (Response response = sniffer.httpClient.newCall(builder.build()).execute()) {
                            // Checked again because the sniffer may have stopped or started a new
                            // request while the call was in flight; unsuccessful responses are
                            // ignored.
                            if (sniffer.stopped || capturedRequestId != sniffer.requestId || !response.isSuccessful()) {
                                return;
                            }
                            final String contentType = response.header(SharkSecrets.decodeInts(new int[]{5101, 43654, 24862, 13973, 63259, 42858, 22918, 4456, 56231, 48365, 31415, 12390}, 1098799630));
                            if (contentType != null) {
                                // Only the header value is lowercased, so a pattern containing
                                // uppercase letters can never match.
                                String lower = contentType.toLowerCase();
                                int length = sniffer.VIDEO_URL_PATTERNS.length;
                                for (int i = 0; i < length; i++) {
                                    final String pattern = sniffer.VIDEO_URL_PATTERNS[i];
                                    if (lower.contains(pattern)) {
                                        // The first matching pattern reports the URL with the
                                        // captured id, and break limits reportResult to one call per
                                        // response.
                                        sniffer.reportResult(url, capturedRequestId);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                }

        }
    }
}
