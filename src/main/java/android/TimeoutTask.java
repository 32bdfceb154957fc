/*
 * Posted by WebVideoSniffer.load with the load's request id; fires after the sniff timeout. If
 * that load is still the sniffer's current one and has reported nothing, it stops the sniff and
 * tells the callback that nothing was found. reset() removes it when a newer load starts.
 */
package android;

public final class TimeoutTask implements Runnable {
    public final WebVideoSniffer sniffer;
    public final WebVideoSniffer.SniffCallback callback;
    public final int requestId;

    public TimeoutTask(WebVideoSniffer sniffer, WebVideoSniffer.SniffCallback callback, int requestId, int kind) {
        this.sniffer = sniffer;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        if (sniffer.stopped || requestId != sniffer.requestId) {
            return;
        }
        sniffer.reset();
        ((SniffManager.Listener) callback).onFailure();
    }
}
