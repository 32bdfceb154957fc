/*
 * Part of the DanmakuFlameMaster stand-in (not served here): one danmaku item, a text shown from
 * its time for its duration, scrolling right to left on its line.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public long time;
    public long duration = 4000;
    public CharSequence text;
    public int textColor = 0xFFFFFFFF;
    public float textSize = 25f;

    public boolean isShownAt(long millis) {
        return millis >= time && millis < time + duration;
    }
}
