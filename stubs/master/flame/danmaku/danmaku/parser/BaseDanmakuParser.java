/*
 * Part of the DanmakuFlameMaster stand-in (not served here): the base of a danmaku source. The
 * view gives it the context and the drawing area (bind), then takes the items once through
 * getDanmakus, which calls the subclass's buildResult.
 */
package master.flame.danmaku.danmaku.parser;

import android.content.res.Resources;

import master.flame.danmaku.danmaku.model.DanmakuCallback;
import master.flame.danmaku.danmaku.model.ItemQueue;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public abstract class BaseDanmakuParser {
    public DanmakuContext context;
    public DanmakuCallback display;
    public int viewWidth;
    public int viewHeight;
    public float density = Resources.getSystem().getDisplayMetrics().density;
    public int defaultMode = 1;
    public ItemQueue result;

    public BaseDanmakuParser setConfig(DanmakuContext context) {
        this.context = context;
        return this;
    }

    public BaseDanmakuParser bind(DanmakuCallback display) {
        this.display = display;
        this.viewWidth = display.getWidth();
        this.viewHeight = display.getHeight();
        return this;
    }

    public ItemQueue getDanmakus() {
        if (result == null) result = buildResult();
        return result;
    }

    public abstract ItemQueue buildResult();
}
