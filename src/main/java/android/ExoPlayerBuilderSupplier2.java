/*
 * Defers one ExoPlayer.Builder call: get() passes source to se, ft or yg, depending on kind.
 */
package android;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.trackselection.TrackSelector;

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
      case 0:    return ExoPlayer.Builder.se((TrackSelector) source);
      case 1:    return ExoPlayer.Builder.ft((TrackSelector) source);
      // Any kind other than 0 or 1 ends up here, so source must then be a LoadControl or the cast
      // fails.
      default:   return ExoPlayer.Builder.yg((LoadControl) source);
    }
  }
}
