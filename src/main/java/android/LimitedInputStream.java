/*
 * Wraps an InputStream so that after mark(n) no more than n bytes can be read or skipped before
 * reset() is called. markLimit counts the bytes still allowed: every read and skip asks
 * bytesAllowed for its cap and then lowers the count through consume.
 */
package android;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no mark is active, so reads are not capped.
     */
    public int markLimit = Integer.MIN_VALUE;

    public LimitedInputStream(@NonNull InputStream inputStream) {
        super(inputStream);
    }

    /**
     * Returns -1 once the allowance is used up, otherwise the smaller of the request and what
     * remains. After mark(10), a request for 64 bytes is capped at 10; after those 10 bytes, the
     * next call returns -1.
     */
    public final long bytesAllowed(long j) {
        if (this.markLimit == 0) {
            return -1;
        }
        if (this.markLimit == Integer.MIN_VALUE || j <= this.markLimit) {
            return j;
        }
        return this.markLimit;
    }

    public final void consume(long j) {
        // A -1 result means end of stream, not bytes read, so it never lowers the count.
        if (this.markLimit != Integer.MIN_VALUE && j != -1) {
            this.markLimit = (int) (this.markLimit - j);
        }
    }

    @Override
    public final synchronized void mark(int i) {
        super.mark(i);
        this.markLimit = i;
    }

    @Override
    public final int available() throws IOException {
        if (this.markLimit == Integer.MIN_VALUE) {
            return super.available();
        }
        // While a mark is active, the reported availability never exceeds the remaining allowance.
        return Math.min(this.markLimit, super.available());
    }

    @Override
    public final int read() throws IOException {
        if (bytesAllowed(1) == -1) {
            // An exhausted allowance looks like end of stream to callers.
            return -1;
        }
        int read = super.read();
        consume(1);
        return read;
    }

    @Override
    public final int read(@NonNull byte[] bArr, int i, int i2) throws IOException {
        i2 = (int) bytesAllowed(i2);
        if (i2 == -1) {
            return -1;
        }
        // The inner stream may return fewer bytes than allowed, or -1; only a real count lowers
        // the allowance.
        i2 = super.read(bArr, i, i2);
        consume(i2);
        return i2;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        // Clearing the limit lets reads run freely again after the stream rewinds.
        this.markLimit = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long j) throws IOException {
        j = bytesAllowed(j);
        if (j == -1) {
            // Once the allowance is spent, skip reports zero bytes skipped instead of -1.
            return 0;
        }
        j = super.skip(j);
        consume(j);
        return j;
    }
}
