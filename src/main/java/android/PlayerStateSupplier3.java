/*
 * Defers a call on a SimpleBasePlayer.State and an index until get() runs, choosing one of three
 * static SimpleBasePlayer methods by kind.
 */
package android;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlayerStateSupplier3 implements Supplier {
    public final SimpleBasePlayer.State state;

    public final int index;
    public final int kind;

    public PlayerStateSupplier3(final SimpleBasePlayer.State state, final int index, final int kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Kinds 0 and 1 select mg and jc. Every other value, not just 2, falls to qx.
        return switch (this.kind) {
            case 0 -> SimpleBasePlayer.mg(this.state, this.index);
            case 1 -> SimpleBasePlayer.jc(this.state, this.index);
            default -> SimpleBasePlayer.qx(this.state, this.index);
        };
    }
}
