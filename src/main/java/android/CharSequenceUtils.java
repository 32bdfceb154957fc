/*
 * Null-safe emptiness checks for any CharSequence; both null and zero length count as empty.
 */
package android;

public final class CharSequenceUtils {
    static {
        new String(new byte[]{-30, -128, -88});
        new String(new byte[]{-30, -128, -87});
    }

    public static boolean isNotEmpty(CharSequence charSequence) {
        return !isEmpty(charSequence);
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
}
