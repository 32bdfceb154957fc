/*
 * Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize, not served by any
 * registry): the app-wide design size, the screen size it is mapped onto, and the adapted units.
 */
package me.jessyan.autosize;

import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();
    private boolean customFragment;
    private boolean baseOnWidth = true;
    private boolean useDeviceSize;
    private boolean excludeFontScale;
    private int designWidthInDp;
    private int designHeightInDp;
    private int screenWidth;
    private int screenHeight;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    /**
     * Pixels per design unit on this screen: the screen edge that scaling is based on, divided by
     * the design size along that edge; 0 while no design size is set. The screen size set here
     * wins; otherwise the given metrics supply it.
     */
    public float pixelsPerDesignUnit(DisplayMetrics metrics) {
        int design = baseOnWidth ? designWidthInDp : designHeightInDp;
        if (design <= 0) {
            return 0f;
        }
        int screen = baseOnWidth ? (screenWidth > 0 ? screenWidth : metrics.widthPixels)
                : (screenHeight > 0 ? screenHeight : metrics.heightPixels);
        return (float) screen / design;
    }
}
