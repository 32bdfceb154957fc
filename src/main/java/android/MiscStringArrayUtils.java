/*
 * Static helpers for string joining, logging, zero checks and a small int table. The only shared
 * state is the public SEQUENCE_1_TO_6 array.
 */
package android;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;

public final class MiscStringArrayUtils {

    public static void logWarning(String s, int n1, String loggerTag) {
        Log.w(loggerTag, s + n1);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(' ').append(recyclerView).append(", adapter:").append(recyclerView.getAdapter()).append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return stringBuilder.toString();
    }

    public static String concatInt(String s, int n) {
        return s + n;
    }

    /**
     * n only sets the builder's starting capacity; the result is prefix, suffix and name joined in
     * that order whatever n is.
     */
    public static String concatWithCapacity(int n, String prefix, String suffix, String name) {
        return new StringBuilder(n).append(prefix).append(suffix).append(name).toString();
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuffer newStringBuffer(String lowerCase) {
        return new StringBuffer().append(lowerCase);
    }

    public static StringBuilder newStringBuilder(String text, String s2) {
        return new StringBuilder().append(text).append(s2);
    }

    /**
     * A zero argument ends in a NullPointerException; otherwise the result is n - 1, so 5 gives 4
     * and Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
     */
    public static int throwIfZero(int n) {
        if (n == 0) {
            throw null;
        }
        return n-1;
    }

    public static void preconditionThrowIfZero(int n, String msg) {
        if (n == 0) {
            throw new NullPointerException(msg);
        }
    }

    /**
     * Throws when n1 is zero, even if n2 is also zero.
     */
    public static boolean checkedEquals(int n1, int n2) {
        if (n1 == 0) {
            throw null;
        }
        return n1 == n2;
    }

    /**
     * c must lie between 0 and 6: a larger c makes arraycopy throw and a negative c fails the
     * allocation. For c = 3 the result is {1, 2, 3}.
     */
    public static int[] intArray(int c) {
        int[] ba = new int[c];
        System.arraycopy(SEQUENCE_1_TO_6, 0, ba, 0, c);
        return ba;
    }

    public static int charsetKind(String charsetName) {
        // Matching is case-sensitive: "UTF-8" gives 2, but "utf-8" gives 3.
        if (charsetName.equals("US-ASCII")) {
            return 1;
        }
        if (charsetName.startsWith("UTF-")) {
            return 2;
        }
        return 3;
    }

    public static final int[] SEQUENCE_1_TO_6 = { 1, 2, 3, 4, 5, 6 };
}
