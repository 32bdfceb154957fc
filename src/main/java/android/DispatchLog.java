/*
 * Dispatch logging helpers, plus a thread factory whose threads lower their own priority before
 * running their task. The format and encoding calls compute values that are not kept.
 */
package android;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;

import okio.ByteString;

public final class DispatchLog {
    public static final int DEFAULT_FLAGS = 0;

    static {
        ByteString.encodeUtf8("RIFF");
        ByteString.encodeUtf8("WEBP");
    }

    public static final class PriorityThreadFactory implements ThreadFactory {
        @Override
        public final Thread newThread(Runnable r) {
            return new PriorityThread(r);
        }
    }

    public static final class PriorityThread extends Thread {
        public PriorityThread(Runnable r) {
            super(r);
        }

        @Override
        public final void run() {
            // The priority is set inside run, so it applies to the new thread itself rather than
            // to the thread that calls start.
            android.os.Process.setThreadPriority(10);
            super.run();
        }
    }

    public static String describeActions(PicassoDispatcher dispatcher) {
        StringBuilder builder = new StringBuilder("");
        WeakRefHolder action = dispatcher.action;
        // Any present action ends in a NullPointerException.
        if (action != null) {
            throw null;
        }
        ArrayList pendingActions = dispatcher.pendingActions;
        // An empty string is returned only when there is no action and no pending actions. A
        // non-empty pending list also ends by throwing.
        if (pendingActions != null && pendingActions.size() > 0) {
            if (action != null) {
                builder.append(", ");
            }
            Objects.requireNonNull((WeakRefHolder) pendingActions.get(0));
            throw null;
        }
        return builder.toString();
    }

    public static void logDelivered(String logId) {
        logEntry("delivered", logId, "");
    }

    public static void logEntry(String verb, String logId, String extras) {
        // Pads the tag to 11 characters and the verb to 12, both left-aligned. The formatted
        // string is discarded.
        String.format("%1$-11s %2$-12s %3$s %4$s", "Dispatcher", verb, logId, extras);
    }
}
