/*
 * Checked IOException subtype carrying only a message.
 */
package android;

import java.io.IOException;

/**
 * IO EXCEPTION
 *
 */
public final class AppIOException extends IOException {
    public AppIOException(String message) {
        super(message);
    }
}
