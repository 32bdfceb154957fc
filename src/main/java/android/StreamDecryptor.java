/*
 * Wraps an input stream as a decrypting InputStream. Each read pulls bytes through LookaheadInputStream and
 * hands that range to the NativeGCMCipher in place. At end of stream or on close, finishDecryption
 * requires LookaheadInputStream to hold exactly bufferSize trailing bytes and passes them to the cipher
 * before releasing it. The closed flag makes that final step run once, whichever path reaches it
 * first.
 */
package android;

import com.facebook.crypto.cipher.NativeGCMCipher;

import java.io.IOException;
import java.io.InputStream;

public final class StreamDecryptor extends InputStream {
    public final NativeGCMCipher cipher;
    public final LookaheadInputStream chunkReader;
    public byte[] buffer;
    public boolean closed = false;

    // Checks the collected tail against the cipher once, then releases the cipher.
    public final void finishDecryption() throws IOException {
        if (closed) {
            return;
        }
        // Set before the tail check, so a failing check is not retried and the finally block runs
        // only once, even when read and close both end the stream.
        closed = true;
        try {
            if (chunkReader.bufferedCount != chunkReader.bufferSize) {
                throw new IOException("Not enough tail data");
            }
            byte[] tail = chunkReader.buffer;
            cipher.decryptFinal(tail, tail.length);
        } finally {
            cipher.destroy();
        }
    }
    /**
     * The cipher must be ready before the first read, since every chunk goes straight to it.
     */
    public StreamDecryptor(
            InputStream inStream,
            NativeGCMCipher cipher,
            int chunkSize) {this.chunkReader = new LookaheadInputStream(inStream, chunkSize);
        this.cipher = cipher;
    }

    @Override
    public final int available() throws IOException {
        return chunkReader.available();
    }
    @Override
    public final void close() throws IOException {
        try {
            // The underlying stream is closed in the finally block, so it is released even when
            // the tail check throws.
            finishDecryption();
        } finally {
            chunkReader.close();
        }
    }
    @Override
    public final void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }
    @Override
    public final boolean markSupported() {
        return false;
    }
    @Override
    public final int read() throws IOException {
        throw new UnsupportedOperationException();
    }
    @Override
    public final int read(byte[] buf) throws IOException {
        return read(buf, 0, buf.length);
    }
    @Override
    public final int read(byte[] buf, int offset, int size) throws IOException {
        // Example: a buf of length 10 with offset 4 and size 8 gives 12, so the call throws with
        // index 12 before anything is taken from the stream.
        if (buf.length < offset + size) {
            throw new ArrayIndexOutOfBoundsException(offset + size);
        }
        int length = chunkReader.read(buf, offset, size);
        // End of input is the only place where reading completes the tail check, so a caller who
        // reads to the end sees a bad tail as an IOException here.
        if (length == -1) {
            finishDecryption();
            return -1;
        } else {
            // The cipher gets buf as both source and destination, so the caller's bytes are
            // replaced in place and its result is returned as the count.
            return cipher.update(buf, offset, length, buf, offset);
        }
    }
    @Override
    public final synchronized void reset() throws IOException {
        throw new UnsupportedOperationException();
    }
    @Override
    public final long skip(long byteCount) throws IOException {
        // Skipped bytes still go through read so the cipher sees every byte. The 256-byte scratch
        // buffer is allocated once and reused.
        if (buffer == null) {
            buffer = new byte[256];
        }
        long skipped = 0;
        // Example: skip(600) reads 256, 256, then 88. Reaching the end stops early and finishes
        // decryption through read.
        while (byteCount > 0) {
            int size = (int) Math.min(byteCount, buffer.length);
            int bytesRead = read(buffer, 0, size);
            if (bytesRead < 0) {
                break;
            }
            byteCount -= bytesRead;
            skipped += bytesRead;
        }
        // A request of zero, or a stream that has already ended, yields -1 rather than 0.
        return skipped == 0 ? -1 : skipped;
    }
}
