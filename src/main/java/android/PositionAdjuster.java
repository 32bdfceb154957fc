/*
 * The position source ExoPlayerWrapper hands to its text-renderer proxies: it names the wrapper
 * whose renderers it serves.
 */
package android;

public final class PositionAdjuster implements ExoPlayerWrapper.PositionHolder {
    public final ExoPlayerWrapper wrapper;

    public PositionAdjuster(ExoPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
