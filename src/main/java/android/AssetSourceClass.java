/*
 * Specializes AssetFetcher for one asset path and reports which Java type it yields, chosen by a
 * type code fixed at construction.
 */
package android;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.InputStream;

public final class AssetSourceClass extends AssetFetcher {
   public final int type;

   public AssetSourceClass(AssetManager assetManager, String path, int type) {
      super(assetManager, path);
      this.type = type;
   }

   @Override
   public final Class getDataClass() {
      // Type 0 reports AssetFileDescriptor; every other code, including negatives, reports
      // InputStream.
      switch(this.type) {
      case 0:
         return AssetFileDescriptor.class;
      default:
         return InputStream.class;
      }
   }
}
