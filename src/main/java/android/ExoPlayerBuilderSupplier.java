/*
 * Builds an ExoPlayer.Builder value lazily from a stored Context, so the choice of factory is put
 * off until get is called. An index fixed at construction picks one of four static factory methods
 * on ExoPlayer.Builder.
 */
package android;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

public final class ExoPlayerBuilderSupplier implements Supplier {
   public final Context context;
   public final int index;

   public ExoPlayerBuilderSupplier(Context context, int index) {
      this.index = index;
      this.context = context;
   }

   @Override
   public final Object get() {
      // Indexes 0, 1 and 2 map to their own factories; every other value, including negatives,
      // falls through to fw.
      switch(this.index) {
      case 0:
         return ExoPlayer.Builder.uu(this.context);
      case 1:
         return ExoPlayer.Builder.ir(this.context);
      case 2:
         return ExoPlayer.Builder.tk(this.context);
      default:
         return ExoPlayer.Builder.fw(this.context);
      }
   }
}
