/*
 * Calling the empty init() loads this class, and its static block reads
 * DrmSessionManager.DrmSessionReference.EMPTY, which initializes that type.
 */
package android;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmSessionHelper {
    static {
        DrmSessionManager.DrmSessionReference drmSessionReference = DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void init() {
    }
}
