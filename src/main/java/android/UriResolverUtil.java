package android;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

/**
 * {@link ResolvingDataSource.Resolver} utility methods.
 */
public final class UriResolverUtil {

  /**
   * Returns {@code uri} unchanged.
   *
   * @param resolver A resolver; not used.
   * @param uri A {@link Uri}.
   * @return The given {@link Uri}
   */
  public static Uri resolveUri(ResolvingDataSource.Resolver resolver, Uri uri) {
    return uri;
  }
}
