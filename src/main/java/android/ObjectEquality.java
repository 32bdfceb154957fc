/*
 * Compares two objects so that two nulls are equal, one null is unequal, and otherwise the first
 * argument's equals decides.
 */
package android;

import javax.annotation.CheckForNull;

public final class ObjectEquality extends AbstractTag {

  public static boolean equalsNullSafe(
      @CheckForNull Object actual, @CheckForNull Object expected) {
    return actual == expected || (actual != null && actual.equals(expected));
  }

}
