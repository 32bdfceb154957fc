/*
 * The danmaku on/off setting as PlayerController names it. AppConfig2 keeps the danmaku settings
 * under the first commit's hidden keys, and isEnabled hands on to it, so the mine screen's switch
 * (FlagSettingItem) turns the danmaku off here too.
 */
package android;

public final class DanmakuSettings {
    public static boolean isEnabled() { return AppConfig2.isEnabled(); }
}
