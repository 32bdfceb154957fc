/*
 * Static helpers that drain, filter, copy, search and pop elements from any Iterator, plus a
 * singleton empty iterator and an array-backed indexed iterator. Every helper consumes the
 * iterator passed in, so the iterator can't be rewound afterwards. The removal helpers need an
 * iterator whose remove() is supported.
 */
package android;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class IteratorUtils {

    /**
     * Singleton iterator over nothing: hasNext is always false and next always throws
     * NoSuchElementException.
     */
    public enum EmptyIterator implements Iterator<Object> {
        INSTANCE;

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            // Passes false because there is never a current element to remove.
            AppConfig2.checkRemove(false);
        }
    }

  public static final class ImmutableArrayList<T> extends IndexedListIterator<T> {
    public static final ImmutableArrayList EMPTY =
        new ImmutableArrayList<>(new Object[0]);

    /**
     * The constructor casts the passed array and stores it as is, so later writes to that array
     * are visible here.
     */
    public final T[] array;
    public final int offset;

    public ImmutableArrayList(Object[] array) {
      super(0, 0);
      this.array = (T[]) array;
      this.offset = 0;
    }

    /**
     * Reads array[offset + index], and offset is always 0.
     */
    @Override
    public final T get(int index) {
      return array[offset + index];
    }
  }

  /**
   * Calls next then remove until the iterator is exhausted, removing every remaining element.
   */
  public static void clearIterator(Iterator<?> iterator) {
    Objects.requireNonNull(iterator);
    while (iterator.hasNext()) {
      iterator.next();
      iterator.remove();
    }
  }

  @CanIgnoreReturnValue
  public static boolean removeAll(Iterator<?> removeFrom, Collection<?> elementsToRemove) {
    Objects.requireNonNull(elementsToRemove);
    boolean result = false;
    while (removeFrom.hasNext()) {
      if (elementsToRemove.contains(removeFrom.next())) {
        removeFrom.remove();
        result = true;
      }
    }
    return result;
  }

  @CanIgnoreReturnValue
  public static <T> boolean addAll(
      Collection<T> addTo, Iterator<? extends T> iterator) {
    Objects.requireNonNull(addTo);
    Objects.requireNonNull(iterator);
    boolean wasModified = false;
    while (iterator.hasNext()) {
      wasModified |= addTo.add(iterator.next());
    }
    return wasModified;
  }

    /**
     * Null is found by ==, other values by element.equals. The search stops at the first hit,
     * leaving the iterator just past it.
     */
    public static boolean contains(Iterator<?> iterator, @CheckForNull Object element) {
        if (element == null) {
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    return true;
                }
            }
        } else {
            while (iterator.hasNext()) {
                if (element.equals(iterator.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    @CheckForNull
    public static <T> T takeNext(Iterator<T> iterator) {
        if (iterator.hasNext()) {
            T element = iterator.next();
            iterator.remove();
            return element;
        } else {
            return null;
        }
    }

    /**
     * Returns the next element without removing it, or defaultValue if none is left.
     */
    public static <T> T getNextOrDefault(Iterator<? extends T> iterator, T defaultValue) {
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
