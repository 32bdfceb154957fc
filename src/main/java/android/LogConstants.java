/*
 * Sets DEFAULT_LEVEL to 0 in a static initializer, which also creates a java.util.logging logger
 * named after this class without keeping it.
 */
package android;

import java.util.logging.Logger;

public final class LogConstants {
    public static final int DEFAULT_LEVEL;
    static {
        DEFAULT_LEVEL = 0;
        Logger.getLogger(LogConstants.class.getName());
    }
}
