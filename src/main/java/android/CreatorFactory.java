package android;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

/** Creator and function instances sharing one class; {@code kind} selects the behaviour. */
public final class CreatorFactory implements Bundleable.Creator, Function {

  /** Creates selection overrides from a bundle. */
  public static final CreatorFactory SELECTION_OVERRIDE_CREATOR = new CreatorFactory(0);

  /** Creates {@link TrackSelectionParameters} instances from a bundle. */
  public static final CreatorFactory TRACK_PARAMETERS_CREATOR = new CreatorFactory(1);

  /** Turns a {@link Bundleable} into its bundle. */
  public static final CreatorFactory BUNDLEABLE_CREATOR = new CreatorFactory(2);

  /** Maps a {@link Track} through {@link Mp4Extractor}. */
  public static final CreatorFactory MP4_TRACK_FACTORY = new CreatorFactory(1);

  /** Creates a {@link DefaultAnalyticsCollector} for a given clock. */
  public static final CreatorFactory ANALYTICS_COLLECTOR_FACTORY = new CreatorFactory(0);

  public final int kind;

  public CreatorFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public Object apply(Object value) {
    switch (kind) {
      case 0:
        return new DefaultAnalyticsCollector((Clock) value);

      case 1:
        return (Track) value;

      default:
        return ((Bundleable) value).toBundle();
    }
  }

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    switch (kind) {
      case 0:
        return DefaultTrackSelector.SelectionOverride.CREATOR.fromBundle(bundle);

      default:
        return TrackSelectionParameters.fromBundle(bundle);
    }
  }
}
