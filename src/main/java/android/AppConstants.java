/*
 * Holds a VERSION constant of zero. Loading the class also calls z60.qx and throws
 * NullPointerException if that returns null.
 */
package android;

import java.util.Objects;

public final class AppConstants {
    public static final int VERSION;

    static {
        VERSION = 0;
        Objects.requireNonNull(z60.qx());
    }
}
