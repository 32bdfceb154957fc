/*
 * The callback of a sniff that ConfigUpdateTask starts for one parser of a RetryLoader run. A
 * found URL reaches RetryLoader.deliverResult through CancelLoadTask (as a ResultCallback, with
 * the headers the parser configured); a failed or timed-out sniff runs onComplete, which moves the
 * run on to the next parser, as long as this sniff is still RetryLoader's active request.
 */
package android;

import org.json.JSONObject;

import java.util.HashMap;

public final class ConfigLoadCallback extends RetryLoader.ResultCallback {
    public final int action;
    public final JSONObject config;
    public final Runnable onComplete;

    /** requestId is the RetryLoader request id the sniff runs under. */
    public ConfigLoadCallback(int action, RetryLoader.RetryCallback listener, JSONObject config, int requestId, Runnable onComplete) {
        super(requestId, RetryLoader.activity, new HashMap<String, String>(RetryLoader.sniffer.extraHeaders), listener);
        this.action = action;
        this.config = config;
        this.onComplete = onComplete;
    }

    @Override
    public final void onFailure() {
        if (val$requestId == RetryLoader.activeRequestId && onComplete != null) {
            onComplete.run();
        }
    }
}
