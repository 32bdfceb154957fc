/*
 * Part of the DanmakuFlameMaster stand-in (not served here): one danmaku item. It is shown from
 * its time for its duration; getType says how it moves (1 right to left, 4 fixed at the bottom,
 * 5 fixed at the top, 7 along a path). computePoints gives its box at a time for a drawing area:
 * a scrolling item crosses the area from the right edge to past the left edge, a fixed one stays
 * centred; width and height are the measured text size.
 */
package master.flame.danmaku.danmaku.model;

public class BaseAnimator {
    public long time;
    public long duration = 4000;
    public int type = 1;
    public CharSequence text;
    public int textColor = 0xFFFFFFFF;
    public int shadowColor;
    public float textSize = 25f;
    public int mode;
    public boolean sequenced;
    public int index;
    public String rawData;
    public Object timer;
    public float strokeWidth;
    public float strokeAlpha;
    public float width;
    public float height;
    public int pivotY;
    public int alphaStart = 255, alphaEnd = 255;
    public DanmakuTimer timing = new DanmakuTimer();
    public boolean running;
    public float[] box = new float[4];

    public void setTime(long time) { this.time = time; }
    public long getStartTime() { return time; }
    public int getType() { return type; }
    public boolean isEnabled() { return text != null; }
    public boolean isShownAt(long millis) { return millis >= time && millis < time + duration; }
    public boolean isFinished() { return timing.time >= time + duration; }
    public void setRunning(boolean running) { this.running = running; }
    public float getLeft() { return box[0]; }
    public float getTop() { return box[1]; }
    public float getRight() { return box[2]; }
    public float getBottom() { return box[3]; }

    /** Called when the drawing area is known or changes. */
    public void updateTiming(DanmakuCallback callback, boolean orientationOnly) {
    }

    public float[] computePoints(DanmakuCallback callback, long currentTime) {
        if (!isEnabled()) return null;
        float areaWidth = callback.getWidth();
        float x;
        if (getType() == 4 || getType() == 5) {
            x = (areaWidth - width) / 2;
        } else {
            x = areaWidth - (areaWidth + width) * (currentTime - time) / duration;
        }
        box[0] = x;
        box[1] = 0;
        box[2] = x + width;
        box[3] = height;
        setRunning(!isFinished());
        return box;
    }

    /** Moves the item's clock to the time of its timing. */
    public void advance(DanmakuCallback callback, float deltaMs) {
        computePoints(callback, timing.time);
    }
}
