package android;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.util.Util;

/**
 * Image target with a fixed size, chosen in the constructor, that it reports without waiting for
 * any layout. It stores the request set on it. Its failure, start, stop, destroy and size-callback
 * removal hooks do nothing.
 */
public abstract class SizedTarget<T> implements ImageTarget<T> {
   public final int width;
   public final int height;
   @Nullable
   public Request2 request;

   public SizedTarget() {
      int originalSize = Integer.MIN_VALUE;
      // Both dimensions are Integer.MIN_VALUE. If Util.isValidDimensions rejects them,
      // construction fails with IllegalArgumentException and the message lists both values.
      if (Util.isValidDimensions(originalSize, originalSize)) {
         this.width = originalSize;
         this.height = originalSize;
      } else {

         throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + originalSize + " and height: " + originalSize);
      }
   }

   @Override
   public final void onLoadFailed(@Nullable Drawable errorDrawable) {
   }

   @Override
   public void onLoadStarted(@Nullable Drawable placeholder) {
   }

   @Override
   @Nullable
   public final Request2 getRequest() {
      return this.request;
   }

   @Override
   public final void setRequest(@Nullable Request2 request) {
      this.request = request;
   }

   @Override
   public final void getSize(@NonNull SizeReadyCallback cb) {
      // The callback runs at once, on the calling thread, with the stored size. No callback is
      // kept, which is why removeSizeCallback has nothing to remove.
      cb.onSizeReady(this.width, this.height);
   }

   @Override
   public final void onDestroy() {
   }

   @Override
   public final void removeSizeCallback(@NonNull SizeReadyCallback cb) {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }
}
