/*
 * Keeps five parallel theme slots, where index 0 to 4 picks a style, an alternate style, a colour,
 * two entry strings and a step value from sizeSteps. The saved theme and step indexes are read
 * from Hawk and passed through clampIndex, so callers always get a valid index. applyTextColor
 * walks a view tree. It gives each tagged TextView a focus- and selection-aware colour list
 * resolved from the Activity's current theme.
 */
package android;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.beldero.shark.SharkSecrets;

/**
 * 轻量主题：几套固定配色，应用到现有视图。
 */
public final class ThemeUtils {

    /**
     * clampIndex accepts 0 to 4, which matches the five entries in each array here; adding an
     * entry means extending every array and that bound.
     */
    public static final int[] themeStyles = {
            2131886293,
            2131886292,
            2131886294,
            2131886295,
            2131886296
    };

    public static final int[] themeStyleAlt = {
            2131886300,
            2131886301,
            2131886297,
            2131886298,
            2131886299
    };

    public static final int[] themeColors = {
            -12464739,
            -10707457,
            -867219,
            -4875009,
            -41362
    };

    /**
     * Decoded once, when the class is initialised, with the same key argument for every entry.
     */
    public static final String[] entryStrings = {
            SharkSecrets.decodeInts(new int[]{24868, 6675, 12554}, 1876171412),
            SharkSecrets.decodeInts(new int[]{23210, 54565}, 1876171412),
            SharkSecrets.decodeInts(new int[]{44708, 5565}, 1876171412),
            SharkSecrets.decodeInts(new int[]{23348, 63815}, 1876171412),
            SharkSecrets.decodeInts(new int[]{17348, 64206}, 1876171412),
    };

    public static final String[] entryStringsAlt = {
            SharkSecrets.decodeInts(new int[]{43067, 54853}, 1876171412),
            SharkSecrets.decodeInts(new int[]{16789, 1432}, 1876171412),
            SharkSecrets.decodeInts(new int[]{21804, 54698}, 1876171412),
            SharkSecrets.decodeInts(new int[]{27181, 59850}, 1876171412),
            SharkSecrets.decodeInts(new int[]{23295, 53472}, 1876171412),
    };

    public static final int[] sizeSteps = {4, 8, 12, 16, 20};

    /** Theme names, by theme index (the mine screen's name for entryStrings). */
    public static final String[] prefKeys = entryStrings;

    /** Step names, by step index (the mine screen's name for entryStringsAlt). */
    public static final String[] prefNames = entryStringsAlt;

    public static int loadThemeIndex() {
        int index = 0;
        String key = SharkSecrets.decodeInts(new int[]{15707, 33795, 20353, 6149, 55695, 35310, 30504, 16291, 62745, 37501, 21549, 7924}, 1876171412);
        try {
            // Hawk.get returns the given default when nothing is stored; any exception from
            // storage is swallowed and also leaves the default.
            index = Hawk.get(key, 0);
        } catch (Throwable ignored) {
        }
        return clampIndex(index);
    }

    public static int loadStepIndex() {
        // The default step is 2, but a stored value outside 0 to 4 becomes 0, not 2.
        int index = 2;
        String key = SharkSecrets.decodeInts(new int[]{15707, 33795, 20353, 6149, 55695, 35310, 30504, 16291, 62745, 37475, 21548, 7907, 43092}, 1876171412);
        try {
            index = Hawk.get(key, 2);
        } catch (Throwable ignored) {
        }
        return clampIndex(index);
    }

    /**
     * Recurses depth-first; a null target ends only that branch.
     */
    public static void applyTextColor(View target, Activity context) {
        if (target == null) {
            return;
        }

        if (target instanceof TextView) {
            Object tag = target.getTag();
            // Only TextViews whose tag equals the decoded marker are recoloured; all other
            // TextViews keep their current colours.
            if (SharkSecrets.decodeInts(new int[]{15711, 33795, 20379, 6145}, 1876171412).equals(tag)) {
                TextView tv = (TextView) target;
                int colorFocused = ThemeUtils.resolveThemeColor(context, 2130968967);
                int colorSelected = ThemeUtils.resolveThemeColor(context, 2130968961);
                int colorDefault = ThemeUtils.resolveThemeColor(context, 2130968970);
                // ColorStateList uses the first row whose states match. Focused therefore wins
                // over selected, and the empty row is the fallback for every other state.
                tv.setTextColor(new ColorStateList(
                        new int[][]{
                                {android.R.attr.state_focused},
                                {android.R.attr.state_selected},
                                new int[]{}
                        },
                        new int[]{
                                colorFocused,
                                colorSelected,
                                colorDefault
                        }
                ));
            }
        }
        
        // This check is separate from the TextView branch, so tagged TextViews nested at any depth
        // are reached.
        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            for (int i = 0; i < group.getChildCount(); i++) {
                ThemeUtils.applyTextColor(group.getChildAt(i), context);
            }
        }
    }

    public static int resolveThemeColor(Activity context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true makes references resolve through to the final value, whose raw int is
        // returned from data.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /**
     * An out-of-range value maps to 0 rather than to the nearest bound: 7 gives 0, and so does -1.
     */
    public static int clampIndex(int index) {
        if (index < 0 || index > 4) {
            return 0;
        }
        return index;
    }
}
