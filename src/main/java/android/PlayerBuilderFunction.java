/*
 * Function object that, given a Clock, calls one of two ExoPlayer.Builder static helpers with the
 * stored AnalyticsCollector. Kind 0 picks the first helper and any other value picks the second.
 */
package android;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;

public final class PlayerBuilderFunction implements ValueFunction {
    public final int kind;

    public final AnalyticsCollector analyticsCollector;

    /**
     * kind is the second parameter. apply expects its argument to be a Clock and throws
     * ClassCastException otherwise.
     */
    public PlayerBuilderFunction(AnalyticsCollector analyticsCollector, int i) {
        this.kind = i;
        this.analyticsCollector = analyticsCollector;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Clock clock = (Clock) obj;
                return ExoPlayer.Builder.dg(this.analyticsCollector, clock);
            default:
                Clock clock2 = (Clock) obj;
                return ExoPlayer.Builder.du(this.analyticsCollector, clock2);
        }
    }
}
