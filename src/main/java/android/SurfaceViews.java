/*
 * Static helper whose placeholderSurface returns null for every width and height.
 */
package android;

import android.view.SurfaceView;

import com.google.android.exoplayer2.util.DebugViewProvider;

public final class SurfaceViews {

  static {
    DebugViewProvider display = DebugViewProvider.NONE;
  }

  public static SurfaceView placeholderSurface(int width, int height) {

      return null;

  }
}
