/*
 * Turns a P2P/special link into the address the player opens. The P2P engine (com.p2p.P2PClass) is
 * a stand-in without an engine, so a link is played as it is, without surrounding blanks.
 */
package android;

public final class LinkUtils {
    public static String convert(String url) {
        return url == null ? "" : url.trim();
    }
}
