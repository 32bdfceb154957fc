/*
 * Tracks a duration and the time left; remaining starts at the full duration and speed at 1.
 */
package android;

public final class FrameTimer implements Cloneable {
    public long duration;
    public long remaining;
    public float speed = 1.0f;
    public FrameTimer(long duration) {
        this.duration = duration;
        this.remaining = duration;
    }
}
