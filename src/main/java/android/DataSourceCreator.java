/*
 * Wraps one call that asks an HTTP data source factory for a new DataSource instance.
 */
package android;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/** An object-creator for {@link DataSource} */
public final class DataSourceCreator {

  /**
   * Creates and returns a new {@link DataSource} from the given factory.
   */
  public static DataSource createDataSource(HttpDataSource.Factory factory) {
    return factory.createDataSource();
  }
}
