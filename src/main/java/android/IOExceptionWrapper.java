/*
 * Lets an IOException pass through code that cannot throw checked exceptions; ioException()
 * recovers it afterwards.
 */
package android;

import java.io.IOException;

/** 
 * Wraps an {@link IOException} in an unchecked exception.
 */ 
public final class IOExceptionWrapper extends RuntimeException {

  public IOExceptionWrapper(String message) {
    super(new IOException(message));
  }

  public IOExceptionWrapper(IOException source) {
    super(source);
  }

  /**
   * The cast cannot fail, because both constructors store an IOException as the cause.
   */
  public IOException ioException() {
    return (IOException) getCause();
  }
}
