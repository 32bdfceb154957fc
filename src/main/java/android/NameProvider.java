/*
 * Declares one method for objects that expose an optional name.
 */
package android;

import androidx.annotation.Nullable;

public interface NameProvider {
  /**
   * Returns the name, or {@code null}.
   */
  @Nullable
  String getName();
}
