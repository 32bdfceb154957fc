/*
 * The danmaku settings as PlayerController and MyVideoView name them. AppConfig2 keeps the danmaku
 * settings under the first commit's hidden keys, and isEnabled hands on to it, so the mine screen's
 * switch (FlagSettingItem) turns the danmaku off here too.
 */
package android;

import com.orhanobut.hawk.Hawk;

public final class DanmakuSettings {
    /** No key of the first commit names this setting and nothing sets it, so it keeps its own. */
    public static final String HIDE_ON_SEEK = "danmu_hide_on_seek";

    public static boolean isEnabled() { return AppConfig2.isEnabled(); }
    public static boolean hideDanmuOnSeek() { return Hawk.get(HIDE_ON_SEEK, true); }
}
