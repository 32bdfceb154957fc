/*
 * An item of a MultiTypeAdapter: its view type picks the layout it is shown with.
 */
package android;

public interface MultiItem {
    int getItemType();
}
