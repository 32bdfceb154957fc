/*
 * Wraps a task so that the thread running it first sets its own priority to 10.
 */
package android;

public final class PriorityRunnable implements Runnable {
    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Applies to the calling thread, so the change lasts beyond this task.
        android.os.Process.setThreadPriority(10);
        this.runnable.run();
    }
}
