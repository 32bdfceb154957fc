/*
 * Defines a two-method logging contract and a console implementation. The implementation prints
 * the level in square brackets followed by the message to standard output.
 */
package android;

import java.util.logging.Level;

/**
 * Simple logger interface.
 */
public interface Logger2
{
    public void log(Level level, String msg, Throwable t);

    public void log(Level level, String msg);

    public static final class ConsoleLogger
        implements Logger2
    {
        /**
         * The stack trace also goes to System.out, after the message line. A null throwable throws
         * NullPointerException here, so callers without one must use the two-argument overload.
         */
        @Override
        public final void log(Level level, String msg, Throwable t)
        {
            System.out.println("["+level+"] "+msg);
            t.printStackTrace(System.out);
        }

        @Override
        public final void log(Level level, String msg) {
            System.out.println("["+level+"] "+msg);
        }
    }
}
