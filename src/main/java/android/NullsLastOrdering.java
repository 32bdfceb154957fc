/*
 * Wraps another ordering so that nulls sort after every non-null value. Non-null pairs are
 * compared by the wrapped ordering. The reverse, nullsFirst and nullsLast methods rebuild the
 * chain so that null placement stays consistent.
 */
package android;

import com.google.common.collect.Ordering;
import java.io.Serializable;

import javax.annotation.CheckForNull;

public final class NullsLastOrdering<T> extends Ordering<T> implements Serializable {
   public final Ordering<? super T> ordering;
   private static final long serialVersionUID = 0L;

   public NullsLastOrdering(Ordering<? super T> ordering) {
      this.ordering = ordering;
   }

   @Override
   public int compare(@CheckForNull T left, @CheckForNull T right) {
      // The same reference, including two nulls, gives 0. A null left gives 1 and a null right
      // gives -1, so [null, b, a] sorts to [a, b, null] under natural order.
      return left == right ? 0 : (left == null ? 1 : (right == null ? -1 : this.ordering.compare(left, right)));
   }

   @Override
   public <S extends T> Ordering<S> reverse() {
      // Reversing flips the wrapped order, and nulls, which were last, move to the front.
      return this.ordering.reverse().nullsFirst();
   }

   @Override
   public <S extends T> Ordering<S> nullsFirst() {
      return this.ordering.nullsFirst();
   }

   @Override
   public <S extends T> Ordering<S> nullsLast() {
      // Asking for nulls-last again returns this instance, so the call changes nothing.
      return (Ordering<S>) this;
   }

   @Override
   public boolean equals(@CheckForNull Object object) {
      if (object == this) {
         return true;
      } else if (object instanceof NullsLastOrdering) {
         NullsLastOrdering<?> that = (NullsLastOrdering) object;
         return this.ordering.equals(that.ordering);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The wrapped hash is XORed with a fixed constant, so this ordering hashes differently from
      // the ordering it wraps. Two wrappers of equal orderings still hash alike, as equals
      // requires.
      return this.ordering.hashCode() ^ -921210296;
   }

   @Override
   public String toString() {
      String orderingString = String.valueOf(this.ordering);
      // The capacity 12 is the length of ".nullsLast()". For example, a wrapped ordering printing
      // "natural" gives "natural.nullsLast()".
      return (new StringBuilder(12 + orderingString.length())).append(orderingString).append(".nullsLast()").toString();
   }
}
