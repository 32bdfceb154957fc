/*
 * Adjusts a PlaybackScheduler's timing fields and schedules its refresh message. applyTimings
 * fixes the intervals and then runs the stored Runnable. rescheduleRefresh keeps at most one
 * refresh message pending.
 */
package android;

public final class PlayerRefresher implements PlaybackController.Listener {
    public final PlaybackScheduler state;
    public final Runnable runnable;

    public PlayerRefresher(PlaybackScheduler state, Runnable runnable) {
        this.state = state;
        this.runnable = runnable;
    }

    public final void applyTimings() {
        PlaybackScheduler state = this.state;
        // max(33, 40) gives a 40 ms frame interval. The refresh interval is then 40 * 2.5 = 100
        // ms, and the minimum delay is max(16, 15) = 16 ms.
        state.frameIntervalMs = Math.max(33L, (long)((float)16 * 2.5F));
        state.refreshIntervalMs = (long)((float)state.frameIntervalMs * 2.5F);
        state.minDelayMs = Math.max(16L, 15L);
        this.runnable.run();
    }

    public final void rescheduleRefresh() {
        PlaybackScheduler state = this.state;
        if (state.started && state.refreshEnabled) {
            // Removing message 12 first means repeated calls replace the pending refresh instead
            // of stacking copies. When the scheduler is not started or refresh is off, nothing is
            // sent.
            state.removeMessages(12);
            state.sendEmptyMessageDelayed(12, 100L);
        }
    }
}
