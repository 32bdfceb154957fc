/*
 * Part of the DanmakuFlameMaster stand-in (master.flame.danmaku; the library is not served by any
 * registry here): the danmaku clock, the playback time in milliseconds that drawing follows.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long time;

    /** Sets the clock and returns how far it moved. */
    public long update(long millis) {
        long delta = millis - time;
        time = millis;
        return delta;
    }
}
