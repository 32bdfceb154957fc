/*
 * Declares a tagged list: its tag, its size, the item at a position, and the position of an item.
 */
package android;

public interface TagIndex<T> {
    String getTag();

    int size();

    T getItem(int position);

    int indexOf(T child);
}
