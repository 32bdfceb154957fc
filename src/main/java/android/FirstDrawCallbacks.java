/*
 * Records the first frame drawn by any activity. Each new activity gets an OnDrawListener on its
 * decor view. The first onDraw posts work to the main thread that unblocks hardware bitmaps
 * (HardwareConfigState), sets drawn, removes that listener and clears the observed set. Once drawn is set, later
 * activities are ignored.
 */
package android;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

@RequiresApi(Build.VERSION_CODES.O)
public final class FirstDrawCallbacks implements ActivityListener {

  /**
   * Weakly keyed, so observed activities can still be garbage-collected; add() returning false
   * also keeps one activity from getting a second listener.
   */
  public final Set<Activity> observedActivities =
      Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

  public volatile boolean drawn;

  public FirstDrawCallbacks() {
  }

  @Override
  public final void onActivityReady(Activity activity) {
    if (drawn) {
      return;
    }

    if (!observedActivities.add(activity)) {
      return;
    }

    final View decorView = activity.getWindow().getDecorView();
    ViewTreeObserver.OnDrawListener drawListener =
        new ViewTreeObserver.OnDrawListener() {
          @Override
          public void onDraw() {
            final ViewTreeObserver.OnDrawListener drawListener = this;
            // ViewTreeObserver does not allow removing an OnDrawListener from inside onDraw, so
            // the removal is posted to run afterwards.
            Util.postOnUiThread(
                new Runnable() {
                  @Override
                  public void run() {
                    HardwareConfigState.getInstance().unblockHardwareBitmaps();
                    drawn = true;
                    decorView.getViewTreeObserver().removeOnDrawListener(drawListener);
                    observedActivities.clear();
                  }
                });
          }
        };
    decorView.getViewTreeObserver().addOnDrawListener(drawListener);
  }
}
