/*
 * Downsampling policies, each giving the scale from source to requested size and a sample-size
 * rounding value. OPTION stores the chosen strategy under a memory option key, with CENTER_OUTSIDE
 * as the default. CenterInside builds on FitCenter's scale by capping it at 1.
 */
package android;

import com.bumptech.glide.load.Option;

public abstract class DownsampleStrategy {

    public static final FitCenter FIT_CENTER = new FitCenter();
    public static final CenterInside CENTER_INSIDE = new CenterInside();
    public static final CenterOutside CENTER_OUTSIDE = new CenterOutside();
    public static final None NONE = new None();

    /**
     * DEFAULT is the same object as CENTER_OUTSIDE, so identity checks against either one match.
     */
    public static final CenterOutside DEFAULT = CENTER_OUTSIDE;

    public static final Option<DownsampleStrategy> OPTION =
            Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);

    public abstract float getScaleFactor(
            int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public abstract int getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public static final boolean IS_BITMAP_FACTORY_SCALING_SUPPORTED = true;

    public static final class CenterOutside extends DownsampleStrategy {
        @Override
        public float getScaleFactor(
                int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Uses the larger ratio so both sides reach at least the requested size. For example,
            // 1000x500 into 200x200 gives max(0.2, 0.4) = 0.4, a 400x200 result that covers the
            // target.
            return Math.max(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);
        }

        @Override
        public int getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return 2;
        }
    }

    public static final class FitCenter extends DownsampleStrategy {

        @Override
        public float getScaleFactor(
                int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            if (IS_BITMAP_FACTORY_SCALING_SUPPORTED) {
                // The smaller ratio fits the whole image inside. For example, 1000x500 into
                // 200x200 gives min(0.2, 0.4) = 0.2, which is 200x100.
                float exactScaleFactor =
                        Math.min(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);
                return exactScaleFactor;
            } else {
                // For example, 1000x500 into 300x300 gives max(1, 3) = 3, highestOneBit 2 and
                // scale 0.5. A quotient of 0 means the source is already smaller, so 1 is
                // returned.
                int maxIntegerFactor =
                        Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
                return maxIntegerFactor == 0 ? 1.f : 1f / Integer.highestOneBit(maxIntegerFactor);
            }
        }

        @Override
        public int getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return IS_BITMAP_FACTORY_SCALING_SUPPORTED ? 2 : 1;
        }
    }

    public static final class CenterInside extends DownsampleStrategy {
        @Override
        public float getScaleFactor(
                int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            float fitCenterScale =
                    FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);

            // Never enlarges: 100x50 into 200x200 gives a fit scale of 2, which is capped to 1.
            return Math.min(1f, fitCenterScale);
        }

        @Override
        public int getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            float scalingFactor =
                    getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
            if (scalingFactor == 1f || IS_BITMAP_FACTORY_SCALING_SUPPORTED) {
                return 2;
            }

            return 1;
        }
    }

    public static final class None extends DownsampleStrategy {
        @Override
        public float getScaleFactor(
                int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            // Keeps the source size whatever the requested dimensions are.
            return 1f;
        }

        @Override
        public int getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return 2;
        }
    }
}
