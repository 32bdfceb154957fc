/*
 * Wraps ArrayList so that every overridden mutating call first invokes the subclass's
 * onContentsChanged and then performs the change through ArrayList.
 */
package android;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ObservableArrayList<E> extends ArrayList<E> {
   public ObservableArrayList(int initialCapacity) {
      super(initialCapacity);
   }

   public void add(int index, E element) {
      // The callback runs before the change, so a listener still sees the old contents. It also
      // runs when the call then throws, such as for an out-of-range index, or when nothing
      // changes.
      this.onContentsChanged();
      super.add(index, element);
   }

   public boolean add(E element) {
      this.onContentsChanged();
      return super.add(element);
   }

   public boolean addAll(int index, Collection<? extends E> collection) {
      this.onContentsChanged();
      return super.addAll(index, collection);
   }

   public boolean addAll(Collection<? extends E> collection) {
      this.onContentsChanged();
      return super.addAll(collection);
   }

   public void clear() {
      this.onContentsChanged();
      super.clear();
   }

   /**
    * Subclasses supply the reaction. It gets no arguments, so it cannot tell which call triggered
    * it.
    */
   public abstract void onContentsChanged();

   public E remove(int index) {
      this.onContentsChanged();
      return super.remove(index);
   }

   public boolean remove(Object element) {
      this.onContentsChanged();
      return super.remove(element);
   }

   public boolean removeAll(Collection<?> collection) {
      this.onContentsChanged();
      return super.removeAll(collection);
   }

   /**
    * Widens ArrayList's protected removeRange to public and notifies first, like the other
    * mutators.
    */
   public void removeRange(int fromIndex, int toIndex) {
      this.onContentsChanged();
      super.removeRange(fromIndex, toIndex);
   }

   public boolean retainAll(Collection<?> collection) {
      this.onContentsChanged();
      return super.retainAll(collection);
   }

   public E set(int index, E element) {
      this.onContentsChanged();
      return super.set(index, element);
   }
}
