/*
 * Static counterparts to each DRM session callback of ExoPlayer's DrmSessionEventListener. Each
 * takes the listener, an int and an optional media period id and does nothing with them. None of
 * them reads or changes any state, so routing an event here has no effect.
 */
package android;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmSessionEvents {
    public static void onDrmKeysLoaded(DrmSessionEventListener listener, int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmKeysRemoved(DrmSessionEventListener listener, int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmKeysRestored(DrmSessionEventListener listener, int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    /**
     * This three-argument acquired form is deprecated; the overload below takes an extra int and
     * is just as empty.
     */
    @Deprecated
    public static void onDrmSessionAcquired(DrmSessionEventListener listener, int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }

    public static void onDrmSessionAcquired(DrmSessionEventListener listener, int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, int i2) {
    }

    /**
     * The exception is received and dropped; it is neither logged nor rethrown.
     */
    public static void onDrmSessionManagerError(DrmSessionEventListener listener, int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId, Exception exc) {
    }

    public static void onDrmSessionReleased(DrmSessionEventListener listener, int i, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    }
}
