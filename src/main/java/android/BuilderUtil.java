/*
 * Starts a StringBuilder with a first piece of text.
 */
package android;

public final class BuilderUtil {
    public static StringBuilder of(String text) {
        return new StringBuilder().append(text);
    }
}
