/*
 * Bidirectional list iterator over positions 0 to size-1 whose elements come from the subclass's
 * get(index). The cursor sits between elements: next returns get(index) and then advances, while
 * previous steps back and then returns get(index).
 */
package android;

import com.google.common.collect.UnmodifiableListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
  public final int size;
  public int index;

  public IndexedListIterator(int size, int position) {
    // position may equal size, which starts after the last element; for example, size 3 and
    // position 3 give hasNext false and previousIndex 2.
    Preconditions.checkPositionIndex(position, size);
    this.size = size;
    this.index = position;
  }

  public abstract E get(int index);

  @Override
  public final boolean hasNext() {
    return index < size;
  }

  @Override
  public final boolean hasPrevious() {
    return index > 0;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return get(index++);
  }

  @Override
  public final int nextIndex() {
    return index;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return get(--index);
  }

  @Override
  public final int previousIndex() {
    return index - 1;
  }
}
