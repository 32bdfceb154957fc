/*
 * Defers one of two static SimpleBasePlayer calls until get runs, building the result from the
 * stored state and argument.
 */
package android;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public final class PlayerStateSupplier4 implements Supplier {
    public final int index;
    public final SimpleBasePlayer.State state;
    public final Object argument;

    public PlayerStateSupplier4(SimpleBasePlayer.State state, Object obj, int i) {
        this.index = i;
        this.state = state;
        this.argument = obj;
    }

    // index 决定参数的类型与要调用的方法
    @Override
    public final Object get() {
        // Any index other than 0, negative ones included, takes the MediaMetadata branch; an
        // argument of the wrong type fails with ClassCastException only when get runs, not at
        // construction.
        switch (this.index) {
            case 0:
                return SimpleBasePlayer.zn(this.state, (TrackSelectionParameters) this.argument);
            default:
                return SimpleBasePlayer.mh(this.state, (MediaMetadata) this.argument);
        }
    }
}
