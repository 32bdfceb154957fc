/*
 * Gives the time since a stamp taken from elapsedRealtimeNanos, in fractional milliseconds; a
 * stamp taken 2,500,000 ns earlier gives 2.5.
 */
package android;

import android.os.SystemClock;

public final class TimeUtils {
    public static final double NANOS_TO_MILLIS = (1.0d / Math.pow(10.0d, 6.0d));
    public static final int ZERO = 0;

    public static double elapsedMillis(long j) {
        return ((double) (SystemClock.elapsedRealtimeNanos() - j)) * NANOS_TO_MILLIS;
    }

}
