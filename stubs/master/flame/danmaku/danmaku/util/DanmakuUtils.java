/*
 * Part of the DanmakuFlameMaster stand-in (not served here): puts a text on an item, and keeps it
 * as the item's raw data (a path item's JSON); a text of several lines keeps its line breaks.
 */
package master.flame.danmaku.danmaku.util;

import master.flame.danmaku.danmaku.model.BaseAnimator;

public final class DanmakuUtils {
    public static void applyText(BaseAnimator item, CharSequence text) {
        item.text = text;
        item.rawData = text == null ? null : text.toString();
    }
}
