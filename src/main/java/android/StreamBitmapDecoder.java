/*
 * Decodes a bitmap from an InputStream through BitmapDownsampler, layering a buffered stream, a
 * pooled error-recording wrapper and a LimitedInputStream. decode owns the wrappers it creates: in
 * finally, even when decoding throws, the wrapper goes back to the shared static pool and a
 * buffered stream it built is released. DecodeCallbacks lets the downsampler widen the mark limit
 * and turn a stored read error into a thrown one.
 */
package android;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Objects;

/**
 * Decodes Bitmaps from InputStreams, buffering the stream first when it is not buffered already.
 */
public final class StreamBitmapDecoder implements ResourceDecoder {
  public final BitmapDownsampler bitmapDecoder;
  public final ObjectPool arrayPool;

  public StreamBitmapDecoder(BitmapDownsampler bitmapDecoder, ObjectPool arrayPool) {
    this.bitmapDecoder = bitmapDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
    InputStream stream = (InputStream) source;
    Objects.requireNonNull(bitmapDecoder);
    return true;
  }

  @Override
  public DecodedResource decode(
      @NonNull Object source, int width, int height, @NonNull Options options)
      throws IOException {
    InputStream stream = (InputStream) source;
    final PooledBufferedInputStream bufferedStream;
    final boolean bufferedStreamCreated;
    // A stream already of the pooled buffered type belongs to the caller, so it is used as is and
    // not released here.
    if (stream instanceof PooledBufferedInputStream) {
      bufferedStream = (PooledBufferedInputStream) stream;
      bufferedStreamCreated = false;
    } else {
      bufferedStream = new PooledBufferedInputStream(stream, arrayPool);
      bufferedStreamCreated = true;
    }
    // Reuse a pooled error-recording wrapper, or create a new one.
    ArrayDeque pool = ExceptionCatchingInputStream.POOL;
    ExceptionCatchingInputStream exceptionStream;
    // POOL is static and shared by all decoders, so both poll and offer lock on it.
    synchronized (pool) {
      exceptionStream = (ExceptionCatchingInputStream) pool.poll();
    }
    if (exceptionStream == null) {
      exceptionStream = new ExceptionCatchingInputStream();
    }
    exceptionStream.wrapped = bufferedStream;
    LimitedInputStream limitedStream = new LimitedInputStream(exceptionStream);
    DecodeCallbacks callbacks = new DecodeCallbacks(bufferedStream, exceptionStream);
    try {
      BitmapDownsampler decoder = bitmapDecoder;
      return decoder.decode(
          new ImageReader.StreamImageReader(limitedStream, decoder.headerParsers, decoder.arrayPool),
          width, height, options, callbacks);
    } finally {
      // Clearing both fields before pooling keeps the next user from seeing this call's exception
      // or holding this stream.
      exceptionStream.exception = null;
      exceptionStream.wrapped = null;
      synchronized (ExceptionCatchingInputStream.POOL) {
        ExceptionCatchingInputStream.POOL.offer(exceptionStream);
      }
      if (bufferedStreamCreated) {
        bufferedStream.release();
      }
    }
  }

  public static final class DecodeCallbacks implements BitmapDownsampler.Callbacks {
    public final PooledBufferedInputStream stream;
    public final ExceptionCatchingInputStream state;

    public DecodeCallbacks(PooledBufferedInputStream stream, ExceptionCatchingInputStream state) {
      this.stream = stream;
      this.state = state;
    }

    @Override
    public void updateLength() {
      // Let the mark cover the whole current buffer.
      PooledBufferedInputStream buffered = stream;
      synchronized (buffered) {
        // Raises the mark limit to the current buffer's length, read and written under the
        // stream's own lock.
        buffered.markLimit = buffered.buffer.length;
      }
    }

    @Override
    public void writeBitmap(BitmapPool bitmapPool, Bitmap bitmap) throws IOException {
      IOException exception = state.exception;
      // When the wrapper holds an exception, any decoded bitmap goes back to bitmapPool before the
      // exception is rethrown, so no bitmap from a failed read is kept.
      if (exception != null) {
        if (bitmap != null) {
          bitmapPool.put(bitmap);
        }
        throw exception;
      }
    }
  }
}
