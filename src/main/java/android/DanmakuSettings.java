/*
 * The danmaku settings store (the danmaku settings DanmakuController reads as AppConfig2 and
 * PlayerController as DanmakuSettings; not android/AppConfig2, a Glide encoder), kept in Hawk:
 * shown or hidden, the line limit, the scroll speed factor, the alpha, the text scale, colourful
 * mode and whether a seek hides the danmaku until they are loaded again.
 */
package android;

import com.orhanobut.hawk.Hawk;

public final class DanmakuSettings {
    public static final String ENABLED = "danmu_enabled", LINES = "danmu_lines", SPEED = "danmu_speed",
            ALPHA = "danmu_alpha", SCALE = "danmu_scale", HIDE_ON_SEEK = "danmu_hide_on_seek",
            COLORFUL = "danmu_colorful";
    /** The colours a colourful danmaku picks from at random. */
    public static final String[] COLORS = {"#FFFFFF", "#FE0302", "#FF7204", "#FFAA02", "#FFD302", "#FFFF00", "#A0EE00", "#00CD00",
            "#019899", "#4266BE", "#89D5FF", "#CC0273", "#222222", "#9B9B9B", "#E70012", "#00A0EA"};

    public static boolean isEnabled() { return Hawk.get(ENABLED, true); }
    public static boolean isAutoPlay() { return isEnabled(); }
    public static void setEnabled(boolean enabled) { Hawk.put(ENABLED, enabled); }
    public static int getRetryCount() { return Hawk.get(LINES, 5); }
    public static void setLines(int lines) { Hawk.put(LINES, lines); }
    public static float getZoomLevel() { return Hawk.get(SPEED, 1.0f); }
    public static void setSpeed(float speed) { Hawk.put(SPEED, speed); }
    public static float getDefaultAlpha() { return Hawk.get(ALPHA, 1.0f); }
    public static void setDefaultAlpha(float alpha) { Hawk.put(ALPHA, alpha); }
    public static float getSecondaryAlpha() { return Hawk.get(SCALE, 1.0f); }
    public static void setScale(float scale) { Hawk.put(SCALE, scale); }
    /** Colourful danmaku: each item gets a random colour from COLORS instead of its own. */
    public static boolean isDebugMode() { return Hawk.get(COLORFUL, false); }
    public static void setDebugMode(boolean colorful) { Hawk.put(COLORFUL, colorful); }
    public static boolean hideDanmuOnSeek() { return Hawk.get(HIDE_ON_SEEK, true); }
}
