package android;

import androidx.annotation.ColorInt;

/**
 * Mutable holder that pairs requested target sizes with output sizes and other decode settings; it
 * has no logic.
 */
public final class DecodeOptions {
    public boolean dither;

    @ColorInt
    public int[] colors;
    public int flags;
    public int quality;
    public boolean hasAlpha;
    public int rotation;
    public int sampleSize;
    public int targetHeight;
    public int outHeight;
    public int targetWidth;
    public int outWidth;
}
