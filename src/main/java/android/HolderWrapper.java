/*
 * Carries a PlayerListenerAdapter where a SearchDialog.SearchListener is expected, adding no
 * behaviour.
 */
package android;

public final class HolderWrapper implements SearchDialog.SearchListener {
    public final PlayerListenerAdapter holder;

    public HolderWrapper(PlayerListenerAdapter holder) {
        this.holder = holder;
    }

}
