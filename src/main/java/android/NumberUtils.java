/*
 * Wraps an int into 0..65535, e.g. -1 gives 65535 and 70000 gives 4464.
 */
package android;

public final class NumberUtils {
    public static int wrapTo16Bit(int value) {
        int i = value % 65536;
        return i < 0 ? i + 65536 : i;
    }
}
