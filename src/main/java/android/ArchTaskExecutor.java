/*
 * Lazily creates one shared instance whose DefaultTaskExecutor backs two static executors. Both
 * look up the instance's taskExecutor on every call, so they follow whatever executor it currently
 * holds.
 */
package android;

import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ArchTaskExecutor {
    /**
     * Never runs a runnable inline; every one goes to taskExecutor's disk-IO executor.
     */
    public static Executor delegate = new Executor() {
        @Override // java.util.concurrent.Executor
        public final void execute(@NonNull Runnable runnable) {
            ArchTaskExecutor.getInstance().taskExecutor.executeOnDiskIO(runnable);
        }
    };
    public static volatile ArchTaskExecutor instance;
    public static Executor mainThreadExecutor = new Executor() {
        @Override // java.util.concurrent.Executor
        public final void execute(@NonNull Runnable runnable) {
            DefaultTaskExecutor defaultTaskExecutor = ArchTaskExecutor.getInstance().taskExecutor;
            // On the main thread the runnable runs synchronously before execute returns; elsewhere
            // it is posted.
            if (defaultTaskExecutor.isMainThread()) {
                runnable.run();
            } else {
                defaultTaskExecutor.postToMainThread(runnable);
            }
        }
    };
    public DefaultTaskExecutor taskExecutor;
    public DefaultTaskExecutor defaultExecutor = new DefaultTaskExecutor();

    public ArchTaskExecutor() {
        // Starts on the default executor; because both static executors read this field,
        // reassigning it redirects them.
        this.taskExecutor = this.defaultExecutor;
    }

    @NonNull
    public static ArchTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (ArchTaskExecutor.class) {
                if (instance == null) {
                    instance = new ArchTaskExecutor();
                }
            }
        }
        return instance;
    }
}
