/*
 * Exposes a deprecated static emitCues method whose body is empty.
 */
package android;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

public final class TextOutputUtil {
  @Deprecated
  public static void emitCues(TextOutput output, List cues) {}
}
