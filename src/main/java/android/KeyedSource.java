/*
 * Immutable pairing of a PlayerController with a string key, usable wherever an ApiClient.Listener
 * is expected.
 */
package android;

public final class KeyedSource implements ApiClient.Listener {

    public final PlayerController source;

    public final String key;

    public KeyedSource(PlayerController source, String key) {
        this.source = source;
        this.key = key;
    }

}
