/*
 * Declares a tagged list: its tag, its size, the item at a position, and the length of an item.
 */
package android;

public interface TagIndex<T> {
    String getTag();

    int size();

    T getItem(int position);

    int getLength(T child);
}
