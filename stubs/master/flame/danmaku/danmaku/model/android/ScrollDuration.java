/*
 * Part of the DanmakuFlameMaster stand-in (not served here): how long a scrolling item takes to
 * cross the view, before and after the speed factor.
 */
package master.flame.danmaku.danmaku.model.android;

public class ScrollDuration {
    public long baseDuration = 3800;
    public float factor = 1f;
    public long scaledDuration = 3800;
}
