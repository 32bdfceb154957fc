/*
 * InputStream wrapper that delegates every call to wrapped and remembers the last IOException
 * thrown by read or skip before rethrowing it. Its static initializer also creates an empty shared
 * POOL deque.
 */
package android;

import androidx.annotation.GuardedBy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionCatchingInputStream extends InputStream {
    /**
     * Guarded by its own monitor, so any access must synchronize on POOL.
     */
    @GuardedBy("POOL")
    public static final ArrayDeque POOL;
    /**
     * Set only when read or skip fails and never cleared here, so it holds the most recent such
     * failure; failures in available, close, reset and mark are not recorded.
     */
    public IOException exception;
    /**
     * Must be assigned before any call, because every method dereferences it without a null check.
     */
    public InputStream wrapped;

    static {
        POOL = new ArrayDeque<>(0);
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.wrapped.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        this.wrapped.reset();
    }

    /**
     * The exception is stored and still rethrown, so callers see the failure either way, and code
     * holding this wrapper can inspect it afterwards.
     */
    @Override // java.io.InputStream
    public final int read() throws IOException {
        try {
            return this.wrapped.read();
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] b) throws IOException {
        try {
            return this.wrapped.read(b);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.wrapped.read(bArr, i, i2);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final long skip(long j) throws IOException {
        try {
            return this.wrapped.skip(j);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        this.wrapped.mark(i);
    }
}
