/*
 * Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan.autosize, not served by any registry),
 * with only mm2px, which the home and search screens call. The app configures a 1280-wide design
 * in MM subunits, so one design unit is widthPixels / 1280 pixels. (The start area owns the
 * AutoSize stand-in; this file carries just what the home area needs until the two are merged.)
 */
package me.jessyan.autosize.utils;

import android.content.Context;

public final class AutoSizeUtils {
    public static int mm2px(Context context, float value) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return Math.round(value * width / 1280f);
    }
}
