/*
 * Checked exception that carries a message and, optionally, an underlying cause.
 */
package android;

public final class SettingsException extends Exception {
    public SettingsException(String str) {
        super(str);
    }

    public SettingsException(String str, Throwable th) {
        super(str, th);
    }
}
