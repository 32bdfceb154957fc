/*
 * Wraps a player state snapshot and an event code so a listener set can deliver the notification
 * later. When the event is invoked for each listener, the code picks which static SimpleBasePlayer
 * helper receives the snapshot and that listener.
 */
package android;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.Event {
    public final int eventType;
    /**
     * The same state reference is passed to every listener this event is invoked on.
     */
    public final SimpleBasePlayer.State state;

    public PlayerStateEvent(SimpleBasePlayer.State state, int eventType) {
        this.eventType = eventType;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        // Codes 0 through 11 each map to one helper. Any other value, including a negative one,
        // falls to the default helper. The listener must be a Player.Listener, or the cast throws
        // ClassCastException.
        switch (this.eventType) {
            case 0:
                SimpleBasePlayer.yg(this.state, (Player.Listener) listener);
                return;
            case 1:
                SimpleBasePlayer.ac(this.state, (Player.Listener) listener);
                return;
            case 2:
                SimpleBasePlayer.ji(this.state, (Player.Listener) listener);
                return;
            case 3:
                SimpleBasePlayer.qt(this.state, (Player.Listener) listener);
                return;
            case 4:
                SimpleBasePlayer.dg(this.state, (Player.Listener) listener);
                return;
            case 5:
                SimpleBasePlayer.pi(this.state, (Player.Listener) listener);
                return;
            case 6:
                SimpleBasePlayer.qg(this.state, (Player.Listener) listener);
                return;
            case 7:
                SimpleBasePlayer.hk(this.state, (Player.Listener) listener);
                return;
            case 8:
                SimpleBasePlayer.bm(this.state, (Player.Listener) listener);
                return;
            case 9:
                SimpleBasePlayer.zt(this.state, (Player.Listener) listener);
                return;
            case 10:
                SimpleBasePlayer.kj(this.state, (Player.Listener) listener);
                return;
            case 11:
                SimpleBasePlayer.xw(this.state, (Player.Listener) listener);
                return;
            default:
                SimpleBasePlayer.ol(this.state, (Player.Listener) listener);
                return;
        }
    }
}
