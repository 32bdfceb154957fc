/*
 * Prepares each queued danmaku item for the cache worker. Filters run once per item, items that
 * pass are measured with the renderer's displayer, and the item's flagsVersion is brought up to
 * the version of its flags.
 */
package android;

public final class TaskStateFilter extends ItemQueue.ItemConsumer {
    public final DanmakuRenderTask.CacheWorker.WorkerHandler parentState;

    @Override
    public final int accept(Object obj) {
        boolean z = false;
        DanmakuItem danmakuItem = (DanmakuItem) obj;
        // Stop iterating once the worker is paused or cancelled
        if (this.parentState.paused || this.parentState.cancelled) {
            // The 0 returned at the end lets the walk go on to the next item.
            return 1;
        }
        if (!danmakuItem.isFilterChecked()) {
            DanmakuConfig config = parentState.this$1.this$0.config;
            config.filters.filter(danmakuItem, 0, 0, null, true, config);
        }
        // Filtered items are neither measured nor versioned.
        if (!danmakuItem.isFiltered()) {
            if (!danmakuItem.isMeasured()) {
                danmakuItem.measure(parentState.this$1.this$0.displayer, true);
            }
            if (danmakuItem.flagsVersion == danmakuItem.flags.version) {
                z = true;
            }
            if (!z) {
                TextDrawer textDrawer = parentState.this$1.this$0.displayer.textDrawer;
                danmakuItem.flagsVersion = danmakuItem.flags.version;
            }
        }
        return 0;
    }

    public TaskStateFilter(DanmakuRenderTask.CacheWorker.WorkerHandler parent) {
        this.parentState = parent;
    }
}
