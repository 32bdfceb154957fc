/*
 * Carries one deferred call on a VideoRendererEventListener.EventDispatcher so it can be posted as
 * a Runnable. The constructor chosen fixes kind, and run switches on kind to call either gh or mg
 * with the stored dispatcher, timeUs and value.
 */
package android;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class DispatchTask implements Runnable {
    public final long timeUs;
    public final int value;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    /**
     * Only ever 0 or 1, set by which constructor is used. It is the only thing that tells the two
     * uses of the same fields apart.
     */
    public final int kind;


    public DispatchTask(VideoRendererEventListener.EventDispatcher dispatcher, long timeUs, int value) {
        this.kind = 0;
        this.dispatcher = dispatcher;
        this.timeUs = timeUs;
        this.value = value;
    }

    /**
     * Differs from the first constructor only in parameter order, int before long, which is how
     * callers select kind 1. Swapping the argument types picks the other call without any error.
     */
    public DispatchTask(VideoRendererEventListener.EventDispatcher dispatcher, int value, long timeUs) {
        this.kind = 1;
        this.dispatcher = dispatcher;
        this.value = value;
        this.timeUs = timeUs;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.gh(dispatcher, timeUs, value);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.mg(dispatcher, value, timeUs);
                return;
        }
    }

}
