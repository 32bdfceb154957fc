/*
 * Sorts each BaseAnimator for the ItemQueue draw loop. It returns 1 when the animator is not ready
 * or the wait is interrupted, and 0 when the cache-position test filters the item. Otherwise it
 * returns 2 after handing the animator to source.onItem.
 */
package android;

/**
 * Hands ready items to the listener, waiting briefly while it is not running.
 */
public final class ItemFilter extends ItemQueue.DrawTaskBase {
    public final CacheManager.DanmakuEventListener source;

    public ItemFilter(CacheManager.DanmakuEventListener dispatcher) {
        this.source = dispatcher;
    }

    @Override
    public final int accept(Object mgr) {
        BaseAnimator animator = (BaseAnimator) mgr;

        if (!animator.isReady()) {
            return 1;
        }

        DrawingCache cache = animator.drawingCache;
        // The filter applies only when timeLimit is -1 and a non-expired cache exists. For
        // example, position 300 and scale 2 give 150; against threshold 200, 150 < 200, so the
        // method returns 0.
        if (source.manager.config.settings.timeLimit == -1L && cache != null && !cache.isExpired()) {
            if (cache.position / source.manager.scale < source.manager.config.settings.threshold) {
                return 0;
            }
        }

        if (!source.running) { // we should wait done signal
            synchronized (source.manager.lock) {
                try {
                    // Waits at most 30 ms on the shared manager lock. The item is then delivered
                    // whether or not running has become true.
                    source.manager.lock.wait(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        }

        source.onItem(animator);

        return 2;
    }
}
