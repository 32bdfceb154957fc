/*
 * Supplies a value on demand by passing the stored player state and flag to one of two
 * SimpleBasePlayer static methods, chosen by kind.
 */
package android;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlayerStateSupplier5 implements ValueSupplier {
  public final int kind;
  public final SimpleBasePlayer.State state;
  public final boolean flag;

  public PlayerStateSupplier5(SimpleBasePlayer.State state, boolean z, int i) {
    this.kind = i;
    this.state = state;
    this.flag = z;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      // Only 0 selects op; any other kind calls rm.
      case 0:
        return SimpleBasePlayer.op(this.state, this.flag);
      default:
        return SimpleBasePlayer.rm(this.state, this.flag);
    }
  }
}
