/*
 * Hands a loaded DanmakuLoader to DanmakuController's danmaku view, on the controller's load
 * executor: unless the request went stale, the view is prepared with the loader (which then builds
 * its items for the view's size) and the controller's context, the data counts as ready and the
 * ready listener hears of it. Then, on the main thread, the danmaku are shown at the video's
 * position (SwitchRunnable) and the danmaku view is brought to the video's position again
 * (DeferredTask), which also covers a request that was already shown before its items arrived.
 */
package android;

public final class DrawTask implements Runnable {
    public final DanmakuController controller;
    public final int requestId;
    public final int generation;
    public final DanmakuLoader loader;
    public final boolean isSeek;

    public DrawTask(DanmakuController controller, int requestId, int generation, DanmakuLoader loader, boolean isSeek) {
        this.controller = controller;
        this.requestId = requestId;
        this.generation = generation;
        this.loader = loader;
        this.isSeek = isSeek;
    }

    public boolean isStale() {
        return requestId != controller.requestCounter.get() || generation != controller.generation;
    }

    @Override
    public void run() {
        if (isStale()) return;
        controller.danmakuView.prepare(loader, controller.danmakuContext);
        controller.dataReady = true;
        if (controller.listener != null) controller.listener.onReady();
        controller.danmakuView.post(new SwitchRunnable(controller, requestId, 1));
        if (controller.videoView != null) controller.danmakuView.post(new DeferredTask(controller.videoView, 3));
    }
}
