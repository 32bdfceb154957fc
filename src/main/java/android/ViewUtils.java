/*
 * Static view helpers: one normalises a string that may hold a number, the other makes a view take
 * focus and clicks.
 */
package android;

import android.view.View;

import com.beldero.shark.SharkSecrets;

public final class ViewUtils {
    /**
     * Returns an empty string for null and otherwise the trimmed text. When the trimmed text
     * matches the stored pattern, it is parsed as an int and rebuilt between two stored fragments.
     */
    public static String formatNumber(String str) {
        if (str == null) {
            return "";
        }
        String strTrim = str.trim();
        if (strTrim.matches(SharkSecrets.r(new int[]{35656, 12855, 63921, 44650, 28648, 16266, 49461}, -1532167059))) {
            StringBuilder builder = new StringBuilder().append(SharkSecrets.r(new int[]{61496, 12915}, -1532167059))
                    .append(Integer.parseInt(strTrim));
            strTrim = StringHelper.appendDecoded(new int[]{35636, 42133}, -1532167059, builder);
        }
        return strTrim;
    }

    public static void makeFocusable(View view) {
        view.setFocusable(true);
        view.setClickable(true);
        // Touch-mode focus is enabled as well, so the view can take focus by touch and not only by
        // key.
        view.setFocusableInTouchMode(true);
    }
}
