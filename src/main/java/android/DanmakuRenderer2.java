/*
 * Declares a renderer contract that only registers a shown-listener, plus RenderState, a mutable
 * holder for size, run flags, an animator, a timer, timing values and a pool list, where reset
 * clears the per-run values.
 */
package android;

import master.flame.danmaku.danmaku.model.BaseAnimator;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.DanmakuList;

public interface DanmakuRenderer2 {
    /** 设置弹幕显示监听器 */
    void setOnDanmakuShownListener(OnDanmakuShownListener listener);

    /** 弹幕显示监听接口 */
    interface OnDanmakuShownListener {
    }

    final class RenderState {
        public int width, height, previousHeight, count;
        public boolean paused, started, ended;
        public BaseAnimator renderer;
        public DanmakuTimer timer = new DanmakuTimer();
        public long elapsed, startTime, endTime;
        public DanmakuList pool = new DanmakuList(4, false);

        /** 重置状态，并记住上一次的高度 */
        public final void reset() {
            // Must run before height is zeroed, or previousHeight would always read 0; width,
            // count, paused, ended and renderer are left untouched by reset.
            previousHeight = height;
            height = 0;
            elapsed = 0;
            endTime = 0;
            startTime = 0;
            started = false;
            synchronized (this) {
                pool.clear();
            }
        }
    }
}
