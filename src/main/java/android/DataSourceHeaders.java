/*
 * Answers any DataSource with the shared immutable empty map, ignoring the source; adding entries
 * throws UnsupportedOperationException.
 */
package android;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

/** Default response headers for a DataSource. */
public final class DataSourceHeaders {

  /** Returns an empty map: no response headers are reported. */
  public static Map getResponseHeaders(DataSource dataSource) {
    return Collections.emptyMap();
  }
}
