/*
 * Declares a pool that takes objects back with add and hands out arrays by capacity and class with
 * get. It can also be cleared, resized or snapshotted.
 */
package android;

public interface ObjectPool {
    <T> void add(final T object);

    void clear();

    void setCapacity(final int newCapacity);

    <T> T get(final int capacity, final Class<T> arrayClass);

    Object snapshot();
}
