/*
 * The player setting that MyVideoView.seekTo reads: whether the danmaku overlay hides while a seek
 * reloads it. No code of the first commit names its key or sets it, so the key "danmu_hide_on_seek"
 * is a guess, and the setting is on unless something stores false under it.
 */
package android;

import com.orhanobut.hawk.Hawk;

public final class PlayerSettings {
    public static final String HIDE_ON_SEEK = "danmu_hide_on_seek";

    public static boolean hideDanmuOnSeek() { return Hawk.get(HIDE_ON_SEEK, true); }
}
