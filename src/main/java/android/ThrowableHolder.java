/*
 * Immutable carrier pairing a throwable with a value and an extra object, all set once in the
 * constructor.
 */
package android;

/**
 * THROWABLE HOLDER
 *
 */
public final class ThrowableHolder {
    public final Throwable error;
    public final Object value;
    public final Object extra;

    public ThrowableHolder(Throwable error, Object value, Object extra) {
        this.error = error;
        this.value = value;
        this.extra = extra;
    }
}
