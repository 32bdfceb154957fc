/*
 * Shared pieces for the bitmap transformations (RoundedCornersTransform): the default paint, the
 * lock that guards drawing on a Canvas (Glide's own bitmap drawable lock) and a bitmap config that
 * keeps an alpha channel for the result.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.concurrent.locks.Lock;

public final class BitmapTransformUtils {
    public static final Paint DEFAULT_PAINT = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
    public static final Lock CANVAS_LOCK = TransformationUtils.getBitmapDrawableLock();

    private BitmapTransformUtils() {
    }

    /** RGBA_F16 stays as it is (it has alpha); every other config becomes ARGB_8888. */
    public static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }
}
