/*
 * Function object that, given a Clock, returns the stored AnalyticsCollector, as ExoPlayer.Builder
 * does for a collector it was given. Both kinds do the same.
 */
package android;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class PlayerBuilderFunction implements Function {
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
                return this.analyticsCollector;
            default:
                Clock clock2 = (Clock) obj;
                return this.analyticsCollector;
        }
    }
}
