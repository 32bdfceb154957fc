/*
 * An ArrayList of ParseError that also records a cap, which canAddError compares with the current
 * size. The inherited add is not overridden, so callers must ask canAddError before adding.
 */
package android;

import org.jsoup.parser.ParseError;
import java.util.ArrayList;

public final class BoundedErrorList extends ArrayList<ParseError> {
  private final int initialCapacity;
  private final int maxSize;

  public BoundedErrorList(int initialCapacity, int maxSize) {
    super(initialCapacity);
    this.initialCapacity = initialCapacity;
    this.maxSize = maxSize;
  }

  public static BoundedErrorList noTracking() {
    // With a max size of 0, canAddError() is always false.
    return new BoundedErrorList(0, 0);
  }

  /**
   * Copies only the capacity and cap, never the entries, so the new list starts empty.
   */
  public BoundedErrorList(BoundedErrorList other) {
    this(other.initialCapacity, other.maxSize);
  }

  /**
   * Starts with room for 16 entries whatever maxSize is.
   */
  public static BoundedErrorList tracking(int maxSize) {
    return new BoundedErrorList(16, maxSize);
  }

  public boolean canAddError() {
    return this.size() < maxSize;
  }

  public int getMaxSize() {
    return maxSize;
  }
}
