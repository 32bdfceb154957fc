/*
 * Tracks a pending byte range, from readPos up to writePos, in a shared buffer and writes that
 * range to out on flush.
 */
package android;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputBuffer {

    public OutputBuffer() {
    }

    public OutputStream out;

    public byte[] buffer;

    public int writePos;

    public int readPos;

    public int limit = 0;

    public final void flush() throws IOException {
        int byteCount = writePos - readPos;
        if (byteCount == 0) {
            return;
        }
        out.write(buffer, readPos, byteCount);
        // For example, with readPos 2, writePos 10 and limit 16, eight bytes are written and
        // readPos becomes 10. Once writePos reaches limit, both positions restart at 0.
        if (writePos >= limit) {
            writePos = 0;
        }
        readPos = writePos;
    }
}
