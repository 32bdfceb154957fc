/*
 * Holds the CharMatcher given at construction as a ConnectionRegistry.Holder and adds no behavior.
 */
package android;

public final class ConnectionHolder implements ConnectionRegistry.Holder {
    public final CharMatcher matcher;

    public ConnectionHolder(final CharMatcher matcher) {
        this.matcher = matcher;
    }
}
