/*
 * Defines an abstract holder whose subclasses expose one stored Throwable.
 */
package android;

public abstract class ErrorHolder {

  /**
   * Returns the held error.
   */
  abstract public Throwable getThrowable();
}
