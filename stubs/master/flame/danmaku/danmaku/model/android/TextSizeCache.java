/*
 * Part of the DanmakuFlameMaster stand-in (not served here): measured text sizes by text and size.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class TextSizeCache {
    public static final Map<String, Float> entries = new HashMap<>();
}
