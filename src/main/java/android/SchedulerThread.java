/*
 * Runs the polling loop for a PlaybackScheduler on a background thread, reading and changing the
 * scheduler's shared fields directly. It spins in 1 ms sleeps until the scheduler's threshold is
 * nearly used up, then advances the timeline from the clock and decides how long the scheduler
 * should wait next.
 */
package android;

import android.os.SystemClock;

public final class SchedulerThread extends WorkerThread {
    public final PlaybackScheduler scheduler;

    @Override
    public final void run() {
        long lastLoop = SystemClock.elapsedRealtime();
        // Keeps looping only while the inherited running flag is false and the scheduler has not
        // finished; either condition becoming true ends the thread.
        while (!super.running && !this.scheduler.finished) {
            long now = SystemClock.elapsedRealtime();
            long elapsed = SystemClock.elapsedRealtime() - lastLoop;

            PlaybackScheduler s = this.scheduler;
            // Sleep briefly until the threshold has passed, unless idle
            if (s.idle || s.threshold - elapsed <= 1) {
                long targetTime = this.scheduler.computeDelay(now);
                if (targetTime < 0 && !this.scheduler.idle) {
                    // A negative delay makes the sleep longer: computeDelay returning -20 gives a
                    // sleep of 60 - (-20) = 80 ms.
                    SystemClock.sleep(60 - targetTime);
                } else {
                    long currentTime = this.scheduler.clock.read();

                    // Advance timeline if clock moved forward
                    PlaybackScheduler s2 = this.scheduler;
                    // The timeline moves only when the clock reading is strictly newer than
                    // lastCheck, and pending is cleared only then.
                    if (currentTime > s2.lastCheck) {
                        s2.timeline.advance(currentTime);
                        this.scheduler.pending.clear();
                    }

                    PlaybackScheduler s3 = this.scheduler;
                    if (!s3.timingActive) {
                        // With timing inactive, a fixed long wait is scheduled.
                        s3.scheduleWait(10000000);
                    } else {
                        FrameTiming frameTiming = s3.frameTiming;
                        if (frameTiming.started) {
                            PlaybackScheduler s4 = this.scheduler;
                            if (s4.canSkip) {
                                long gap = frameTiming.endTime - s4.timeline.position;
                                // Skips ahead only for gaps over 500: with endTime 2000 and
                                // position 1200, the gap is 800, so the scheduler flushes and
                                // waits 790.
                                if (gap > 500) {
                                    s4.flush();
                                    this.scheduler.scheduleWait(gap - 10);
                                }
                            }
                        }
                    }
                }
                lastLoop = now;
            } else {
                SystemClock.sleep(1);
            }
        }
    }

    /**
     * Keeps a reference to the scheduler whose fields the loop reads and updates.
     */
    public SchedulerThread(PlaybackScheduler scheduler) {
        super();
        this.scheduler = scheduler;
    }

}
