/*
 * A single static helper that joins two strings; a null argument becomes "null".
 */
package android;

public final class StringUtil {
    public static String concat(String first, String second) {
        return first + second;
    }
}
