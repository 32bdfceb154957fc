package android;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

/**
 * Utilities for working with {@link ExoMediaDrm}.
 */
public final class DrmUtil {

  /** No-op. */
  public static void restoreKeys(
      ExoMediaDrm mediaDrm,
      byte[] offlineLicenseKeySetId,
      PlayerId playerId) {
  }
}
