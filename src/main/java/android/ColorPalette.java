/*
 * Holds mutable palette state in public fields and has no behavior. The colors array starts null
 * and both indices start at 0 until a caller assigns them.
 */
package android;

import androidx.annotation.ColorInt;

import java.util.ArrayList;

public final class ColorPalette {
    public int colorIndex;

    public int blendMode;

    public int offset;

    public int flags;

    @ColorInt
    public int baseColor;

    public DecodeOptions options;

    public boolean enabled;

    @ColorInt
    public int[] colors = null;

    public int startIndex = 0;

    public int endIndex = 0;

    public final ArrayList entries = new ArrayList<>();
}
