/*
 * Produces a copy of a bitmap with corners rounded by a fixed pixel radius. The source is drawn
 * through a clamped BitmapShader onto a pooled bitmap of the same size. transform first brings the
 * source to the config from BitmapTransformUtils.getSafeConfig, then draws, then returns any
 * temporary copy to the pool. updateDiskCacheKey, equals and hashCode depend only on
 * roundingRadius, so two transforms with the same radius share cache entries.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Preconditions;

public final class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Fixed prefix hashed before the radius in the disk cache key.
     */
    public static final byte[] idBytes = "android.sr".getBytes(Key.CHARSET);
    public final int roundingRadius;

    // 构造函数
    public RoundedCornersTransform(int radius) {
        // Rejects zero and negative radii up front; transform repeats the same check.
        Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        this.roundingRadius = radius;
    }

    // 重写核心 transform 方法
    @NonNull
    @Override
    public final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int radius = this.roundingRadius;
        Preconditions.checkArgument(radius > 0, "roundingRadius must be greater than 0.");
        Bitmap.Config outConfig = BitmapTransformUtils.getSafeConfig(toTransform);
        Bitmap.Config inConfig = BitmapTransformUtils.getSafeConfig(toTransform);
        // 配置不一致时先复制到兼容的位图上
        Bitmap inBitmap;
        // Reuses the source when its config already matches; otherwise copies it at the same size
        // into a pooled bitmap of the safe config.
        if (inConfig.equals(toTransform.getConfig())) {
            inBitmap = toTransform;
        } else {
            inBitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), inConfig);
            new Canvas(inBitmap).drawBitmap(toTransform, 0.0F, 0.0F, null);
        }
        // Output size follows the input bitmap; outWidth and outHeight are not read.
        Bitmap result = pool.get(inBitmap.getWidth(), inBitmap.getHeight(), outConfig);
        result.setHasAlpha(true);
        BitmapShader shader = new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
        // Drawing happens under the shared BitmapTransformUtils.CANVAS_LOCK, and the finally
        // releases it even if drawing throws.
        Lock lock = BitmapTransformUtils.CANVAS_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // Clearing to transparent first means everything outside the rounded rectangle ends up
            // see-through.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            float r = radius;
            canvas.drawRoundRect(rect, r, r, paint);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // Only a temporary copy goes back to the pool; the caller's bitmap is never put there.
        if (!inBitmap.equals(toTransform)) {
            pool.put(inBitmap);
        }
        return result;
    }

    // 重写 updateDiskCacheKey
    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // The radius is appended as four big-endian bytes, e.g. 8 becomes 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(roundingRadius).array());
    }

    // 重写 equals
    @Override
    public final boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && roundingRadius == ((RoundedCornersTransform) o).roundingRadius;
    }

    // 重写 hashCode
    @Override
    public final int hashCode() {
        // Equal radii give equal hashes, matching equals; e.g. radius 10 gives 537 * 31 -
        // 569625254 = -569608607.
        return (roundingRadius + 527) * 31 - 569625254;
    }
}
