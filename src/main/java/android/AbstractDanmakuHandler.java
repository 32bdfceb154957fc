/*
 * Leaves render, which takes an item and a value, to subclasses; T and F are not used here.
 */
package android;

import master.flame.danmaku.danmaku.model.BaseAnimator;
import master.flame.danmaku.danmaku.model.DanmakuCallback;

public abstract class AbstractDanmakuHandler<T, F> implements DanmakuCallback {
   public abstract void render(BaseAnimator danmaku, Object value);
}
