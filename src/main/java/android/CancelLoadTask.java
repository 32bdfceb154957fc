/*
 * Runnable tied to one request of a WebVideoSniffer. If that request is still the current one, it
 * cancels all OkHttp calls, stops the WebView and loads a decoded URL in it. It then hands the url
 * to RetryLoader.deliverResult, but only if the callback's request is still RetryLoader's active
 * one.
 */
package android;

import com.beldero.shark.SharkSecrets;

import okhttp3.OkHttpClient;

public final class CancelLoadTask implements Runnable {
    public final WebVideoSniffer owner;
    public final int playState;
    public final WebVideoSniffer.SniffCallback callback;
    public final String url;

    public CancelLoadTask(WebVideoSniffer sniffSession, int playState, WebVideoSniffer.SniffCallback callback, String url) {
        owner = sniffSession;
        this.playState = playState;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void run() {
        // playState holds the request id captured when the task was made, so a task that runs
        // after a newer request has started does nothing.
        if (playState == owner.requestId) {
            OkHttpClient client = owner.httpClient;
            if (client != null) {
                client.dispatcher().cancelAll();
            }
            if (owner.webView != null) {
                owner.webView.stopLoading();
                owner.webView.loadUrl(SharkSecrets.decodeInts(new int[]{5071, 43659, 24863, 13972, 63242, 42814, 22928,
                        4393, 56210, 48378, 31404}, 1098799630));
            }
            // The callback must be a RetryLoader.ResultCallback; any other SniffCallback makes
            // this cast throw ClassCastException.
            RetryLoader.ResultCallback resultCallback = (RetryLoader.ResultCallback) callback;
            int i = resultCallback.val$requestId;
            // This is a second staleness check, against RetryLoader's own counter; it keeps an
            // outdated result from being delivered, for example request 3 finishing after request
            // 4 has begun.
            if (i == RetryLoader.activeRequestId) {
                RetryLoader.deliverResult(resultCallback.val$context, url, resultCallback.val$headers,
                        resultCallback.val$listener, i);
            }
        }
    }
}
