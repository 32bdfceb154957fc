/*
 * Wraps the bytes in a ByteArrayInputStream, which reads the caller's array directly without
 * copying it, and reports InputStream as the data type.
 */
package android;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ByteStreamConverter implements ByteArrayLoader.ByteConverter<InputStream>{
  @Override
  public InputStream convert(byte[] data) {
    return new ByteArrayInputStream(data);
  }

  @Override
  public Class<InputStream> dataClass() {
    return InputStream.class;
  }
}
