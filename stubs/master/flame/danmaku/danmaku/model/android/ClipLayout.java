/*
 * Part of the DanmakuFlameMaster stand-in (not served here): the layout of items in the drawing
 * area; display is the area once known, and refresh counts the re-layouts asked for.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.DanmakuCallback;

public class ClipLayout {
    public ScrollDuration duration = new ScrollDuration();
    public DanmakuCallback display;
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}
