/*
 * Writes a BitmapDrawable resource to a file by taking out its bitmap and handing it, wrapped
 * together with the pool, to a bitmap encoder, which also decides the encode strategy.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ResourceEncoder;

public final class DrawableBitmapEncoder implements ResourceEncoder {
   public final BitmapPool key;
   public final ResourceEncoder<Bitmap> bitmapEncoder;

   public DrawableBitmapEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> encoder) {
      this.key = bitmapPool;
      this.bitmapEncoder = encoder;
   }

   @NonNull
   @Override
   public EncodeStrategy getEncodeStrategy(@NonNull Options options) {
      return this.bitmapEncoder.getEncodeStrategy(options);
   }

   @Override
   public boolean encode(@NonNull Object data, @NonNull File file, @NonNull Options options) {
      // The cast requires the resource to hold a BitmapDrawable; any other drawable throws
      // ClassCastException here.
      BitmapDrawable drawable = (BitmapDrawable)((Resource) data).get();
      return this.bitmapEncoder.encode(new BitmapResource(drawable.getBitmap(), this.key), file, options);
   }
}
