/*
 * Always returns Long.MIN_VALUE + 1, ExoPlayer's unset time value, and ignores the meter.
 */
package android;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class BandwidthUtils {
    public static long getUnsetTimeUs(BandwidthMeter bandwidthMeter) {
        return -9223372036854775807L;
    }
}
