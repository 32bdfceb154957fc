/*
 * Counts decoded two-byte values and estimates, as a capped ratio, how many map to a threshold
 * below 512. Subclasses supply decodeValue and must set thresholds and ratioScale before update or
 * estimateRatio runs.
 */
package android;

public abstract class RatioTracker {
    public int[] thresholds;
    public float ratioScale;
    public int count;
    public int smallCount;

    public abstract int decodeValue(byte[] data, int offset);

    public RatioTracker() {
        reset();
    }

    public final void reset() {
        this.count = 0;
        this.smallCount = 0;
    }

    /**
     * Input of any length other than 2 is ignored, and a negative decoded value is not counted. A
     * value past the end of thresholds adds to count but not to smallCount.
     */
    public final void update(byte[] data, int offset, int length) {
        int value = -1;
        if (length == 2) {
            value = decodeValue(data, offset);
        }
        if (value >= 0) {
            this.count++;
            if (value < this.thresholds.length && 512 > this.thresholds[value]) {
                this.smallCount++;
            }
        }
    }

    public final boolean isOverLimit() {
        return this.count > 1024;
    }

    public final float estimateRatio() {
        if (this.count <= 0 || this.smallCount <= 4) {
            return 0.01f;
        }
        if (this.count == this.smallCount) {
            return 0.99f;
        }
        // This is float division: count 10 with smallCount 7 gives 7 / 3 = 2.33, so the estimate is
        // 2.33 * ratioScale, capped at 0.99.
        float ratio = (float) this.smallCount / (this.count - this.smallCount);
        float current = ratio * this.ratioScale;
        return current < 0.99f ? current : 0.99f;
    }
}
