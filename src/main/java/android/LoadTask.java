/*
 * Loads the danmaku of one URL for DanmakuController on its load executor: builds a DanmakuLoader
 * from the start position on, then hands it to drawDanmakuAsync on the main thread. It is also the
 * loader's cancel signal: the task is stale once its owner's request counter has moved past the
 * request id it was made for.
 */
package android;

public final class LoadTask implements Runnable, DanmakuLoader.CancelSignal {
    public final DanmakuController owner;
    public final String url;
    public final int generation;
    public final long startMs;
    public final int snapshotGeneration;

    public LoadTask(DanmakuController owner, String url, int requestId, long startMs, int snapshotGeneration) {
        this.owner = owner;
        this.url = url;
        this.generation = requestId;
        this.startMs = startMs;
        this.snapshotGeneration = snapshotGeneration;
    }

    @Override
    public void run() {
        if (generation != owner.requestCounter.get()) return;
        DanmakuLoader loader = new DanmakuLoader(url, this, startMs);
        if (generation != owner.requestCounter.get() || owner.danmakuView == null) return;
        owner.danmakuView.post(() -> owner.drawDanmakuAsync(loader, generation, snapshotGeneration, startMs > 0));
    }
}
