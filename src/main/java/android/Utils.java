/*
 * Holds the User-Agent that NetworkSetup sets when it builds the clients.
 */
package android;

public final class Utils {

    public static String userAgent;

    private Utils() {
    }

    public static void setUserAgent(String ua) {
        userAgent = ua;
    }
}
