/*
 * A draw task whose evaluate flags BaseAnimator items as timed out, but only during the first 2 ms
 * after this evaluator was created.
 */
package android;

import android.os.SystemClock;

public final class TimeoutEvaluator extends ItemQueue.DrawTaskBase {
  /**
   * Captured once at construction, so the 2 ms window counts from creation, not from each call.
   */
  public long startTimeMs = SystemClock.elapsedRealtime();
  public final long timeoutMs = 2;

  // Returns 2 for a timed-out item while still within timeoutMs of creation, otherwise 1.
  @Override
  public final int evaluate(Object item) {
    // The cast sits outside the try, so a non-BaseAnimator item throws ClassCastException.
    // Exceptions from isTimeOut are swallowed and yield 1.
    BaseAnimator movieBehaviour = (BaseAnimator) item;
    try {
      long nowMs = SystemClock.elapsedRealtime();
      long timePassedMs = nowMs - startTimeMs;
      if (timePassedMs <= timeoutMs && movieBehaviour.isTimeOut()) {
        return 2;
      }
    } catch (Exception ignored) {
    }
    return 1;
  }
}
