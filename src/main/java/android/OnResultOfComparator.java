/*
 * Compares two values by mapping each through a ValueFunction and ranking the results with another
 * BaseOrdering. Equality, hashing and toString all derive from that pair.
 */
package android;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import java.io.Serializable;
import java.util.Objects;

import javax.annotation.CheckForNull;

/**
 * Orders values by the result of applying a function to them.
 */
public final class OnResultOfComparator<F, T> extends Ordering<F> implements Serializable {
  private static final long serialVersionUID = 0;

  public final Function<F, ? extends T> function;
  public final Ordering<T> ordering;

  public OnResultOfComparator(Function<F, ? extends T> function, Ordering<T> ordering) {
    this.function = Objects.requireNonNull(function);
    this.ordering = Objects.requireNonNull(ordering);
  }

  @Override
  public int compare(F left, F right) {
    // The function runs once per argument on every call, so its cost is paid twice per comparison.
    return ordering.compare(function.apply(left), function.apply(right));
  }

  @Override
  public boolean equals(@CheckForNull Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof OnResultOfComparator) {
      OnResultOfComparator<?, ?> that = (OnResultOfComparator<?, ?>) object;
      return this.function.equals(that.function) && this.ordering.equals(that.ordering);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal comparators get equal hash codes.
    return Objects.hash(function, ordering);
  }

  @Override
  public String toString() {
    // An ordering printing "natural" with a function printing "len" renders as
    // "natural.onResultOf(len)".
    return ordering + ".onResultOf(" + function + ")";
  }
}
