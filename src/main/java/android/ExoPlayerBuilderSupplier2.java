/*
 * Defers one ExoPlayer.Builder value: get() returns source as the TrackSelector or LoadControl that
 * kind names.
 */
package android;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class ExoPlayerBuilderSupplier2 implements Supplier {
  public final int kind; // 0,1,2
  public final Object source; // TrackSelector / TrackSelector / LoadControl

  public ExoPlayerBuilderSupplier2(Object source, int kind) {
    this.kind   = kind;
    this.source = source;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:    return (TrackSelector) source;
      case 1:    return (TrackSelector) source;
      // Any kind other than 0 or 1 ends up here, so source must then be a LoadControl or the cast
      // fails.
      default:   return (LoadControl) source;
    }
  }
}
