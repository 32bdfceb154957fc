/*
 * Hands back a value built from the SimpleBasePlayer.State given at construction. get() picks the
 * builder from kind: 0 calls fu, 1 calls gh and 2 calls ot. Every other value, negative ones
 * included, falls through to qv.
 */
package android;

import com.google.android.exoplayer2.SimpleBasePlayer;

// Supplies a state value from SimpleBasePlayer; `kind` selects which builder runs.
public final class PlayerStateSupplier implements Supplier {

    public final int kind;

    public final SimpleBasePlayer.State state;

    public PlayerStateSupplier(SimpleBasePlayer.State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return SimpleBasePlayer.fu(state);
            case 1:
                return SimpleBasePlayer.gh(state);
            case 2:
                return SimpleBasePlayer.ot(state);
            default:
                return SimpleBasePlayer.qv(state);
        }
    }

}
