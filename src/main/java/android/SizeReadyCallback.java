/*
 * Callback that delivers a width and a height together in one call.
 */
package android;

public interface SizeReadyCallback {
  void onSizeReady(int width, int height);
}
