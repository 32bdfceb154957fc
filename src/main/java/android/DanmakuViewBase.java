/*
 * Abstract danmaku renderer that leaves the shown-listener setter to subclasses.
 */
package android;



public abstract class DanmakuViewBase implements DanmakuRenderer2 {
    @Override
    public abstract void setOnDanmakuShownListener(DanmakuRenderer2.OnDanmakuShownListener onDanmakuShownListener);
}
