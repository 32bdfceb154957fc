/*
 * Wraps an image stream and splices bytes in after its first two: the exifHeader bytes, then the
 * single orientation byte, after which the wrapped stream continues unchanged. position counts the
 * bytes delivered so far. In both read methods it decides which of the three sources the next
 * bytes come from. mark and reset are unsupported.
 */
package android;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Inserts an EXIF segment with the given orientation after the first two bytes of the stream.
 */
public final class ExifOrientationStream extends FilterInputStream {
	/**
	 * exifHeader.length is 29, so stream positions 2 through 30 are served from this array.
	 */
	public static final byte[] exifHeader = new byte[]{-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
	public static final int orientationOffset;

	static {
		// two leading stream bytes followed by the header
		orientationOffset = 31;
	}

	public final byte orientation;
	public int position;

	public ExifOrientationStream(InputStream in, int orientation) {
		super(in);
		// Values -1 through 8 are accepted; anything else is rejected in the constructor, before
		// any byte is read.
		if (orientation >= -1 && orientation <= 8) {
			this.orientation = (byte) orientation;
		} else {
			throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
		}
	}

	@Override
	public void mark(int readLimit) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public int read() throws IOException {
		int result;
		// Positions 0 and 1, and everything past 31, pass through to the wrapped stream. Positions
		// 2 to 30 map to exifHeader[position - 2]; for example, position 2 gives header byte 0 and
		// position 30 gives byte 28.
		if (position < 2) {
			result = super.read();
		} else if (position > orientationOffset) {
			result = super.read();
		} else if (position == orientationOffset) {
			result = orientation;
		} else {
			result = exifHeader[position - 2] & 255;
		}

		// An end-of-stream result of -1 leaves position unchanged.
		if (result != -1) {
			++position;
		}

		return result;
	}

	@Override
	public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
		int read;
		// Each call returns bytes from one source only. A caller asking for 100 bytes at position
		// 0 gets at most 2 bytes, then up to 29 header bytes, then exactly 1 orientation byte, and
		// only after that stream data, so callers must loop until they have enough.
		if (position > orientationOffset) {
			read = super.read(buffer, byteOffset, byteCount);
		} else if (position == orientationOffset) {
			buffer[byteOffset] = orientation;
			read = 1;
		} else if (position < 2) {
			// Here byteCount is not used; only the remaining leading stream bytes are requested,
			// that is 2 - position.
			read = super.read(buffer, byteOffset, 2 - position);
		} else {
			read = Math.min(orientationOffset - position, byteCount);
			System.arraycopy(exifHeader, position - 2, buffer, byteOffset, read);
		}

		if (read > 0) {
			position += read;
		}

		return read;
	}

	@Override
	public void reset() throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public long skip(long byteCount) throws IOException {
		// Skipped bytes count as delivered, so position moves forward by the amount the wrapped
		// stream actually skipped.
		long skipped = super.skip(byteCount);
		if (skipped > 0L) {
			position = (int) ((long) position + skipped);
		}

		return skipped;
	}
}
