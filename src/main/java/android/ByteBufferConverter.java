/*
 * Wraps the bytes in a ByteBuffer backed by the same array, without copying, and reports
 * ByteBuffer as the data type.
 */
package android;

import java.nio.ByteBuffer;

public final class ByteBufferConverter implements ByteArrayLoader.ByteConverter<ByteBuffer>{
  @Override
  public ByteBuffer convert(byte[] data) {
    return ByteBuffer.wrap(data);
  }

  @Override
  public Class<ByteBuffer> dataClass() {
    return ByteBuffer.class;
  }
}
