/*
 * Part of the DanmakuFlameMaster stand-in (not served here): what items are laid out against, the
 * size of the drawing area.
 */
package master.flame.danmaku.danmaku.model;

public interface DanmakuCallback {
    int getWidth();

    int getHeight();
}
