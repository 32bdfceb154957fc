/*
 * Interface for controlling danmaku playback and its rendering; its Listener subtype declares no
 * methods.
 */
package android;

import master.flame.danmaku.danmaku.model.BaseAnimator;

public interface PlaybackController {

    public static interface Listener {
    }

    public void seekTo(long position);

    public void start();

    public void quit();

    public void setListener(final BaseAnimator baseAnimator);

    public DanmakuRenderer2.RenderState createTrack(final AbstractDanmakuHandler danmakuHandler);

    public void prepare();

    public void setMode(final int mode);
}
