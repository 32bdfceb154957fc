/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize, not served by any
 * registry): applies the configured design scale to a Resources' display metrics.
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /**
     * Sets the metrics so that one design unit maps to pixelsPerDesignUnit pixels: dp and sp
     * through density when they are adapted, millimetres through xdpi (25.4 mm to the inch) when
     * MM is the adapted subunit.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float scale = config.pixelsPerDesignUnit(metrics);
        if (scale <= 0f) {
            return;
        }
        UnitsManager units = config.getUnitsManager();
        if (units.isSupportDP()) {
            metrics.density = scale;
            metrics.densityDpi = (int) (scale * DisplayMetrics.DENSITY_DEFAULT);
        }
        if (units.isSupportSP()) {
            metrics.scaledDensity = scale;
        }
        if (units.getSupportSubunits() == Subunits.MM) {
            metrics.xdpi = scale * 25.4f;
        }
    }
}
