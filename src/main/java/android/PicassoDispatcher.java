/*
 * Runs one fetch on a worker thread and routes its outcome back to the dispatcher. Most failures
 * are stored in failure and the job is handed to dispatcher.du. I/O errors instead post message 5
 * carrying this job to the dispatcher's handler after 500 ms. The thread is renamed Picasso-Idle
 * whenever run ends. The job also tracks one primary action plus a list of pending ones.
 */
package android;

import android.os.Handler;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PicassoDispatcher implements Runnable {
    public static final ContextBase noOpListener = new ContextBase() {
        // Intentionally left blank
    };

    public static final Object lock = new Object();

    /**
     * Each thread gets its own builder seeded with Picasso-, so builders are never shared between
     * threads.
     */
    public static final ThreadLocal<StringBuilder> nameBuilder = new ThreadLocal<StringBuilder>() {
        @Override
        final protected StringBuilder initialValue() {
            return new StringBuilder("Picasso-");
        }
    };

    public static final AtomicInteger sequence = new AtomicInteger();

    public int retryCount;
    public int stateFlag;
    public WeakRefHolder action;
    public ArrayList pendingActions;
    public LoaderState dispatcherHandler;
    public com.squareup.picasso.qx dispatcher;
    public ExceptionHolder exceptionHolder;
    public Exception failure;

    @Override
    final public void run() {
        try {
            try {
                if (false) {
                    throw (HttpFetcher.HttpException) null;
                }
                throw null;
            } catch (HttpFetcher.HttpException e) {
                // An offline-only request answered with 504 is not recorded as a failure, though
                // the job still goes to du.
                if (NetworkPolicy.isOfflineOnly(e.networkPolicy) && e.code == 504) {
                    // do nothing
                } else {
                    failure = e;
                }
                dispatcher.du(this);
                return;
            } catch (IOException e) {
                failure = e;
                Handler handler = dispatcher.qx_8;
                // Unlike the other cases, an IOException is not reported through du; the job
                // returns through the handler as message 5 after a 500 ms delay.
                handler.sendMessageDelayed(handler.obtainMessage(5, this), 500L);
                return;
            } catch (OutOfMemoryError e) {
                StringWriter writer = new StringWriter();
                // The message text is the stack trace of the exception held by exceptionHolder,
                // with the OutOfMemoryError kept as the cause.
                exceptionHolder.getException().printStackTrace(new PrintWriter(writer));
                failure = new RuntimeException(writer.toString(), e);
                dispatcher.du(this);
                return;
            } catch (Exception e) {
                failure = e;
            }
            dispatcher.du(this);
        } finally {
            // Runs on every exit, including the early returns, so the thread name is always reset.
            Thread.currentThread().setName("Picasso-Idle");
        }
    }

    final public void removeAction(WeakRefHolder action) {
        boolean found = false;
        // The primary action is cleared only when it is the very same object; otherwise the
        // pending list, if present, is searched using equals.
        if (this.action == action) {
            this.action = null;
            found = true;
        } else if (pendingActions != null) {
            found = pendingActions.remove(action);
        }
        if (found) {
            throw null;
        }
        LoaderState handler = dispatcherHandler;
        if (handler.shutdown) {
            throw null;
        }
    }

    final public boolean hasActions() {
        if (this.action == null && pendingActions != null) {
            return !pendingActions.isEmpty();
        }
        return this.action != null;
    }
}
