/*
 * Cross-fades between the owner's two views for a finished load, acting only while the load's key
 * is still the owner's pending key.
 */
package android;

import android.os.SystemClock;
import android.view.View;

public final class AnimateSwapTask implements Runnable {

  public final CrossFadeImageLoader.SwapState target;

  public AnimateSwapTask(CrossFadeImageLoader.SwapState target) {
    this.target = target;
  }

  @Override
  public final void run() {
    CrossFadeImageLoader.SwapState state = target;
    CrossFadeImageLoader owner = state.owner;
    View primary = state.primary;
    View secondary = state.secondary;
    String key = state.key;
    // A different pending key means a newer request replaced this one, so nothing changes.
    if (key.equals(owner.currentKey)) {
      owner.currentKey = null;
      owner.loadedKey = key;
      owner.showPrimaryFirst = (primary == owner.primaryView);
      // The next allowed time equals the fade length, so another swap waits until this one
      // finishes.
      owner.nextAllowedTime = SystemClock.uptimeMillis() + 520L;
      // Running animations are cancelled first so an older fade cannot fight the new alpha
      // targets.
      primary.animate().cancel();
      secondary.animate().cancel();
      primary.animate()
        .alpha(1f)
        .setDuration(520L)
        .start();
      secondary.animate()
        .alpha(0f)
        .setDuration(520L)
        .start();
    }
  }
}
