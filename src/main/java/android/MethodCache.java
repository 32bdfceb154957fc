/*
 * Holds one static, mutable MethodSet of reflected get, set and clear methods, plus EMPTY, a set
 * with all three null.
 */
package android;

import java.lang.reflect.Method;

public final class MethodCache {
  /**
   * Starts as null and is shared by every caller until something assigns it.
   */
  public static MethodSet cache;

  public static final class MethodSet {
    public final Method getMethod, setMethod, clearMethod;

    public MethodSet(Method getMethod, Method setMethod, Method clearMethod) {
      this.getMethod = getMethod;
      this.setMethod = setMethod;
      this.clearMethod = clearMethod;
    }
  }

  public static final MethodSet EMPTY = new MethodSet(null, null, null);
}
