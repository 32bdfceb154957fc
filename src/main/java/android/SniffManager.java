/*
 * The sniffer's failure contract. WebVideoSniffer.load ends a sniff that cannot start (no
 * WebView, a failing load) and its TimeoutTask ends one that found nothing, by calling onFailure
 * on the callback it was given, so every sniff callback implements Listener.
 */
package android;

public final class SniffManager {
    private SniffManager() {
    }

    public interface Listener {
        void onFailure();
    }
}
