/*
 * Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan.autosize, not served by any registry):
 * converts a size in design millimetres to pixels on this screen.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import me.jessyan.autosize.AutoSizeConfig;

public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    /**
     * With a design size set, one design millimetre is the screen edge divided by the design size
     * (for a 1280-wide design on a 1920-pixel screen, 10 mm gives 15 px); without one, the
     * platform's physical millimetre is used.
     */
    public static int mm2px(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float scale = AutoSizeConfig.getInstance().pixelsPerDesignUnit(metrics);
        float px = scale > 0f ? value * scale : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value, metrics);
        return (int) (px + 0.5f);
    }
}
