package android;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Pool resetter that empties a list in place so the same instance can be reused.
 */
public final class ListClearingCallback implements FactoryPools.Resetter {
   @Override
   public final void reset(@NonNull Object list) {
      ((List) list).clear();
   }
}
