/*
 * Helpers for DRM session references. replaceSession does nothing when both arguments are the same
 * object, accepts null on either side, and acquires the new session before releasing the old.
 */
package android;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {

    public static void replaceSession(@Nullable DrmSession oldSession, @Nullable DrmSession newSession) {
        if (oldSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.acquire(null);
        }
        if (oldSession != null) {
            oldSession.release(null);
        }
    }

    public static boolean isPlaceholder(DrmSession drmSession) {
        // Returns false for every session, including null.
        return false;
    }
}
