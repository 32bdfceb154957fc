/*
 * Supplier that defers one of five static SimpleBasePlayer calls on a captured State until get
 * runs, with type choosing which call.
 */
package android;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlayerStateSupplier2 implements Supplier {

    public final int type;
    public final SimpleBasePlayer.State state;

    public PlayerStateSupplier2(SimpleBasePlayer.State state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object get() {
        SimpleBasePlayer.State state = this.state;
        // Types 0 to 3 select hr, bb, cr and pt; every other value, including negatives, falls to
        // az.
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.hr(state);
            case 1:
                return SimpleBasePlayer.bb(state);
            case 2:
                return SimpleBasePlayer.cr(state);
            case 3:
                return SimpleBasePlayer.pt(state);

            default:
                return SimpleBasePlayer.az(state);
        }
    }
}
