/*
 * Computes a width and height from two View measure specs and the stored ratio, rotation and
 * resize mode. A rotation of 90 or 270 swaps the specs first. If either ratio side is zero, the
 * spec sizes are returned unchanged. The result is a two-element array of width then height,
 * except in mode 3, which returns the (possibly swapped) specs themselves.
 */
package android;

import android.view.View;

public final class AspectRatioMeasurer {
    public int rotation;
    public int ratioWidth;
    public int ratioHeight;
    public int resizeMode;

    public final int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rotated content swaps the two measure specs.
        if (rotation == 90 || rotation == 270) {
            final int oldWidthMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = oldWidthMeasureSpec;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        if (this.ratioHeight == 0 || this.ratioWidth == 0) {
            return new int[]{width, height};
        }

        final int ratioHeight = this.ratioHeight;
        final int ratioWidth = this.ratioWidth;

        switch (this.resizeMode) {
            case 1: {
                // Mode 1 fits a 16:9 box. Width 1920 with height 1200 gives fittedHeight 1080, so
                // height becomes 1080. Height 900 is not above 1080, so width becomes 900/9*16 =
                // 1600. Integer division drops remainders before the multiply.
                final int fittedHeight = (width / 16) * 9;
                if (height <= fittedHeight) {
                    width = (height / 9) * 16;
                } else {
                    height = fittedHeight;
                }
                break;
            }
            case 2: {
                // Mode 2 does the same fit for 4:3, so width 800 gives fittedHeight 600.
                final int fittedHeight = (width / 4) * 3;
                if (height <= fittedHeight) {
                    width = (height / 3) * 4;
                } else {
                    height = fittedHeight;
                }
                break;
            }
            // Mode 4 ignores the specs and returns the ratio fields as pixel sizes.
            case 4:
                width = ratioWidth;
                height = ratioHeight;
                break;
            case 3:
                // Mode 3 returns the measure specs themselves, not their sizes.
                return new int[]{widthMeasureSpec, heightMeasureSpec};
            case 5:
                // Mode 5 enlarges one side so the box covers the ratio. For 16:9 in 1000x1000,
                // 16000 is not at most 9000, so width becomes 16*1000/9 = 1777 and height stays
                // 1000.
                if (ratioWidth * height <= width * ratioHeight) {
                    height = ratioHeight * width / ratioWidth;
                } else {
                    width = ratioWidth * height / ratioHeight;
                }
                break;
            default:
                // The default shrinks one side so the box fits inside the spec. For 16:9 in
                // 1000x1000, height becomes 9*1000/16 = 562 and width stays 1000. An exact ratio
                // match leaves both sizes unchanged.
                if (ratioWidth * height >= width * ratioHeight) {
                    if (ratioWidth * height > width * ratioHeight) {
                        height = ratioHeight * width / ratioWidth;
                    }
                } else {
                    width = ratioWidth * height / ratioHeight;
                }
                break;
        }

        return new int[]{width, height};
    }
}
