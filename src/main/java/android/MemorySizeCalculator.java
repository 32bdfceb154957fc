/*
 * Splits an app's memory budget between an array pool, a memory cache and a bitmap pool. The
 * Builder gathers the ActivityManager, the display metrics and a pool scale from the Context. The
 * constructor reads them once and fixes the three sizes. formatSize only renders a byte count for
 * display.
 */
package android;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {

  public final Context context;
  public final int arrayPoolSize;
  public final int memoryCacheSize;
  public final int bitmapPoolSize;

  public MemorySizeCalculator(Builder builder) {
    this.context = builder.context;

    // 2 MB on low-RAM devices, 4 MB otherwise.
    arrayPoolSize = builder.activityManager.isLowRamDevice() ? 2097152 : 4194304;

    ActivityManager activityManager = builder.activityManager;
    // The budget is 33% of the memory class on low-RAM devices and 40% otherwise. For example, a
    // 256 MB class that is not low-RAM gives round(268435456 * 0.4) = 107374182 bytes.
    int maxSize = Math.round(activityManager.getMemoryClass() * 1024 * 1024
        * (activityManager.isLowRamDevice() ? 0.33F : 0.4F));

    DisplayMetrics displayMetrics = builder.screenDimensions.displayMetrics;
    // Bytes for one full screen at 4 bytes per pixel.
    float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;

    // The bitmap pool wants scale screens and the memory cache wants two screens. At 1920x1080 one
    // screen is 8294400 bytes, so with scale 1 the targets are 8294400 and 16588800.
    int targetPoolSize = Math.round(builder.bitmapPoolScale * screenSize);
    int targetMemoryCacheSize = Math.round(screenSize * 2.0F);
    // This is the budget left after the array pool: 107374182 - 4194304 = 103179878 in the
    // example. The example targets total 24883200, so they are used as they are.
    int targetBitmapPoolSize = maxSize - arrayPoolSize;
    if (targetMemoryCacheSize + targetPoolSize <= targetBitmapPoolSize) {
      memoryCacheSize = targetMemoryCacheSize;
      bitmapPoolSize = targetPoolSize;
    } else {
      // If the targets don't fit, the remaining budget is split in the ratio 2 : scale. For
      // example, 20000000 bytes with scale 4 gives part 3333333.33, so the cache gets 6666667
      // bytes and the pool 13333333. With scale 0 the cache gets all of it and the pool gets
      // nothing.
      float part = targetBitmapPoolSize / (builder.bitmapPoolScale + 2.0F);
      memoryCacheSize = Math.round(2.0F * part);
      bitmapPoolSize = Math.round(part * builder.bitmapPoolScale);
    }

    if (Log.isLoggable("MemorySizeCalculator", Log.DEBUG)) {
      // The values are computed but not used.
      String memoryCacheSizeString = formatSize(memoryCacheSize);
      String bitmapPoolSizeString = formatSize(bitmapPoolSize);
      String arrayPoolSizeString = formatSize(arrayPoolSize);
      String memoryClassString = formatSize(maxSize);
      int memoryClassBytes = builder.activityManager.getMemoryClass();
      boolean isLowMemoryDevice = builder.activityManager.isLowRamDevice();

    }
  }

  public final String formatSize(int size) {
    return Formatter.formatFileSize(context, size);
  }

  public static final class Builder {
    /**
     * The pool scale is 4 screens below API 26 (O) and 1 from O on.
     */
    public static final int MEMORY_CATEGORY_MULTIPLIER =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;

    public float bitmapPoolScale = MEMORY_CATEGORY_MULTIPLIER;
    public final Context context;
    public ActivityManager activityManager;
    public ScreenDimensions screenDimensions;

    public Builder(Context context) {
      this.context = context;
      activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      screenDimensions = new ScreenDimensions(context.getResources().getDisplayMetrics());

      // Low-RAM devices on O or later get scale 0, which makes the bitmap pool size 0 in either
      // branch.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
        bitmapPoolScale = 0f;
      }
    }
  }

  public static final class ScreenDimensions {
    public final DisplayMetrics displayMetrics;

    public ScreenDimensions(DisplayMetrics displayMetrics) {
      this.displayMetrics = displayMetrics;
    }
  }
}
