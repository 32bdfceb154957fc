/*
 * Part of the DanmakuFlameMaster stand-in (not served here): a collection of danmaku items in time
 * order.
 */
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface ItemQueue {
    List<BaseAnimator> items();
}
