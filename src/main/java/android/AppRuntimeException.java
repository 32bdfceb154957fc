/*
 * Unchecked exception carrying a message and, optionally, the cause it wraps.
 */
package android;

/**
 * RUNTIME EXCEPTION
 *
 */
public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }

    public AppRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
