/*
 * Holds one Looper, assigned at construction and never reassigned.
 */
package android;

import android.os.Looper;

public final class LooperHolder {
  public final Looper looper;

  public LooperHolder(Looper looper) {
    this.looper = looper;
  }
}
