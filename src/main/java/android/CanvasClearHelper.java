/*
 * Erases canvas pixels to transparent, either over a whole canvas or over one rectangle. The
 * static flags useColorClear and useClearMode pick which of three paths clearCanvas takes. The
 * flags are shared by all callers, so changing them affects every later call.
 */
package android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class CanvasClearHelper {
    public static Paint clearPaint = new Paint();
    public static RectF clearBounds;
    public static boolean useColorClear = true;
    public static boolean useClearMode = true;

    static {
        // The CLEAR transfer mode zeroes destination pixels regardless of the paint's color, so
        // drawing any shape with this paint erases that area.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.TRANSPARENT);
        clearBounds = new RectF();
    }

    public static void clearRect(Canvas canvas, RectF rect) {
        // Zero-size or inverted rects, such as one with left greater than right, are skipped.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        canvas.drawRect(rect, clearPaint);
    }

    public static void clearCanvas(Canvas canvas) {
        if (useColorClear) {
            if (useClearMode) {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }
        } else {
            // The shared clearBounds is refilled with the canvas size on each call instead of
            // allocating a new RectF.
            clearBounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
            clearRect(canvas, clearBounds);
        }
    }
}
