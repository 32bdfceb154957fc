/*
 * The parser attempt RetryLoader is running (RetryLoader.current): either an HTTP call to a
 * parse API or a page sniff under a request id. cancel() stops it so that its result is never
 * delivered.
 */
package android;

import okhttp3.Call;

public final class ParseTask {
    public final Call call;
    public final int requestId;

    public ParseTask(Call call, int requestId) {
        this.call = call;
        this.requestId = requestId;
    }

    public final void cancel() {
        if (call != null) {
            call.cancel();
        }
        if (requestId == RetryLoader.activeRequestId) {
            RetryLoader.activeRequestId++;
            WebVideoSniffer sniffer = RetryLoader.sniffer;
            if (sniffer != null) {
                sniffer.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sniffer.reset();
                    }
                });
            }
        }
    }
}
