/*
 * A scrolling item whose x position falls linearly from the display area's width to -paintWidth
 * over duration.value milliseconds. updateSpeed sets pixelsPerMs; before that it is 0 and the item
 * stays at the right edge. onAnimate stores the current x in startOffset and toggles visibility,
 * and getBounds builds a rectangle in a reused array.
 */
package android;

public class TimedScrollState extends BaseAnimator {
    public float startValue = -1.0f;
    public float startOffset = 0.0f;
    public float[] values = null;
    public float pixelsPerMs;

    @Override
    public final void updateSpeed(DanmakuCallback drawContext, boolean changeDuration) {
        super.updateSpeed(drawContext, changeDuration);
        // The sum is truncated to int before dividing; for example, width 1000, paintWidth 200 and
        // duration 4000 give 0.3 px/ms.
        pixelsPerMs = (float) (int) (((DisplayArea) drawContext).width + paintWidth) / duration.value;
    }

    public float computeOffset(DanmakuCallback context, long currentMillis) {
        // With the numbers above, elapsed 2000 gives 1000 - 600 = 400. From elapsed >= duration
        // on, the item sits fully past the left edge at -paintWidth.
        long elapsed = currentMillis - getActualTime();
        return (elapsed >= duration.value)
            ? -paintWidth
            : ((DisplayArea) context).width - elapsed * pixelsPerMs;
    }

    public TimedScrollState(FrameTimer manager) {
        duration = manager;
    }

    @Override
    public float getMaxValue() {
        return paintHeight + startValue;
    }

    @Override
    public float getCurrent() {
        return startOffset;
    }

    @Override
    public float getEndOffset() {
        return startOffset + paintWidth;
    }

    @Override
    public float getStartValue() {
        return startValue;
    }

    @Override
    public float[] getBounds(DanmakuCallback drawContext, long currentMillis) {
        // Unmeasured items have no bounds and return null.
        if (!isMeasured()) {
            return null;
        }
        final float currentX = computeOffset(drawContext, currentMillis);
        // The array is allocated once and reused, so callers get the same array on every call and
        // must copy it to keep a value.
        if (this.values == null) {
            this.values = new float[4];
        }
        final float[] frameValues = this.values;
        frameValues[0] = currentX;
        frameValues[1] = startValue;
        frameValues[2] = currentX + paintWidth;
        frameValues[3] = startValue + paintHeight;
        return frameValues;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public void onAnimate(DanmakuCallback drawContext, float newOffset) {
        if (timer != null) {
            final long currentMillis = timer.currentTime;
            long elapsed = currentMillis - getActualTime();
            // Outside the open interval (0, duration) the item is hidden.
            if (elapsed <= 0
                || elapsed >= duration.value) {
                setVisible(false);
            } else {
                startOffset = computeOffset(drawContext, currentMillis);
                if (!isShown()) {
                    // The vertical position is taken from newOffset only when the item first
                    // becomes shown, so later frames keep the same row.
                    startValue = newOffset;
                    setVisible(true);
                }
            }
        } else {
            // Without a timer the item cannot be placed, so it is hidden.
            setVisible(false);
        }
    }
}
