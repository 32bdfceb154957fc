/*
 * Implements ItemBinder.Listener and keeps the SearchDialog given at construction.
 */
package android;

public final class EventForwarder implements ItemBinder.Listener {
    public final SearchDialog delegate;

    public EventForwarder(SearchDialog searchDialog) {
        this.delegate = searchDialog;
    }
}
