/*
 * Part of the DanmakuFlameMaster stand-in (not served here): a named filter step and the values
 * (by item type) it was last given.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuFilters {
    public static class DanmakuFilterStep {
        public final String name;
        public final Map<Integer, Integer> values = new HashMap<>();

        public DanmakuFilterStep(String name) {
            this.name = name;
        }

        public void apply(Map<Integer, Integer> data) {
            values.clear();
            if (data != null) values.putAll(data);
        }
    }
}
