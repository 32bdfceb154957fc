/*
 * Holds back the last bufferSize bytes of the wrapped stream, so callers never receive that tail,
 * and it is still in buffer once EOF is reached. Each read pulls data into dest and then reads
 * ahead into buffer. fillBuffer moves the newest bytes into buffer and returns how many leading
 * bytes of dest may be released. eof makes every later read return -1.
 */
package android;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LookaheadInputStream extends FilterInputStream {
    public final byte[] buffer;
    public final int bufferSize;
    public boolean eof;
    public int bufferedCount;

    public LookaheadInputStream(InputStream in, int bufferSize) {
        super(in);
        this.buffer = new byte[bufferSize];
        this.bufferSize = bufferSize;
    }

    public boolean markSupported() {
        return false;
    }

    /**
     * Space left in buffer after the bytesRead fresh bytes is filled from the tail of dest, and
     * the rest of dest counts as released. Example with bufferSize 4, totalRead 8 and 2 fresh
     * bytes: 2 tail bytes move in front of them, bufferedCount becomes 4, and 6 is returned.
     */
    public int fillBuffer(byte[] dest, int totalRead, int currentBuffered, int destOffset) {
        int availableSpace = this.bufferSize - currentBuffered;
        int startIdx = Math.max(0, totalRead - availableSpace) + destOffset;
        int toCopy = Math.min(availableSpace, totalRead);
        if (toCopy > 0) {
            if (currentBuffered > 0) {
                System.arraycopy(this.buffer, 0, this.buffer, toCopy, currentBuffered);
            }
            System.arraycopy(dest, startIdx, this.buffer, 0, toCopy);
        }
        this.bufferedCount = currentBuffered + toCopy;
        return startIdx - destOffset;
    }

    public int read(byte[] dest, int destOffset, int length) throws IOException {
        int bytesRead;
        if (this.eof) {
            return -1;
        }
        if (length == 0) {
            return 0;
        }
        int result = 0;
        // fillBuffer may release 0 bytes when everything read has to be held back, so the loop
        // reads again until something is released or EOF.
        while (result == 0) {
            if (length >= this.bufferedCount) {
                // The buffered bytes are copied in front afterwards, so dest ends up holding old
                // then new bytes in stream order.
                int totalRead = this.in.read(dest, this.bufferedCount + destOffset, length - this.bufferedCount);
                if (totalRead == -1) {
                    this.eof = true;
                    return -1;
                }
                if (this.bufferedCount > 0) {
                    System.arraycopy(this.buffer, 0, dest, destOffset, this.bufferedCount);
                }
                totalRead += this.bufferedCount;
                // A -1 here still releases this round's bytes beyond the lookahead. The eof flag
                // makes the next call return -1.
                bytesRead = this.in.read(this.buffer, 0, this.bufferSize);
                if (bytesRead == -1) {
                    this.eof = true;
                    bytesRead = 0;
                }
                result = fillBuffer(dest, totalRead, bytesRead, destOffset);
            } else {
                // When the request is smaller than the buffer, it is served from the buffer's
                // front and the remainder is shifted down before refilling.
                int remaining = this.bufferedCount - length;
                System.arraycopy(this.buffer, 0, dest, destOffset, length);
                System.arraycopy(this.buffer, length, this.buffer, 0, remaining);
                bytesRead = this.in.read(this.buffer, remaining, this.bufferSize - remaining);
                if (bytesRead == -1) {
                    // At EOF the buffer is restored to its previous contents, so the withheld tail
                    // remains intact.
                    System.arraycopy(this.buffer, 0, this.buffer, length, remaining);
                    System.arraycopy(dest, destOffset, this.buffer, 0, length);
                    this.eof = true;
                    return -1;
                }
                result = fillBuffer(dest, length, remaining + bytesRead, destOffset);
            }
        }
        return result;
    }

    public int read() throws IOException {
        int toRead = 0;
        byte[] singleByte = new byte[1];

        while (toRead == 0) {
            toRead = read(singleByte, 0, 1);
        }
        if (toRead == -1) {
            return -1;
        }
        // Masking gives 0..255, which keeps byte values distinct from the -1 end marker.
        return singleByte[0] & 255;
    }
}
