/*
 * Factories for ExoPlayer SimpleBasePlayer.PositionSupplier values: one that always reports the
 * same position, and one that moves forward from a start point as real time passes.
 */
package android;

import android.os.SystemClock;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlayerPositionSuppliers {
    static {
        SimpleBasePlayer.PositionSupplier positionSupplier = SimpleBasePlayer.PositionSupplier.ZERO;
    }

    public static long toPosition(long j) {
        return j;
    }

    public static SimpleBasePlayer.PositionSupplier constantPosition(long j) {
        return new ConstantPositionSupplier(j);
    }

    // Position that advances from the given start with elapsed real time, scaled by f.
    public static SimpleBasePlayer.PositionSupplier extrapolatedPosition(final long position, final float f) {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // The start time is captured once, when the supplier is created. For example, with
        // position 1000 and f 2.0, a read 500 ms later gives 1000 + 1000 = 2000. elapsedRealtime
        // keeps counting through deep sleep.
        return () -> position + (long) ((SystemClock.elapsedRealtime() - elapsedRealtime) * f);
    }
}
