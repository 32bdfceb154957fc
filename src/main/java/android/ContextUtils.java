/*
 * Small player helpers. toSeekPosition gives the position, in milliseconds, that the ijk player
 * seeks to for a requested position in milliseconds: the same value.
 */
package android;

public final class ContextUtils {
    public static long toSeekPosition(long positionMs) {
        return positionMs;
    }
}
