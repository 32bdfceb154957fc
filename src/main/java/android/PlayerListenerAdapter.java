/*
 * Wraps a PlayerHost as a PlayerSettingsDialog selector and adds no behaviour here.
 */
package android;

public final class PlayerListenerAdapter implements PlayerSettingsDialog.Selector {
    public final PlayerHost player;

    public PlayerListenerAdapter(PlayerHost player) {
        this.player = player;
    }

}
