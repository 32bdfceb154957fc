/*
 * Static hook that takes a load error policy and a long value. It returns without using either
 * one.
 */
package android;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadErrorNotifier {

      public static void notifyLoadError(LoadErrorHandlingPolicy mediaLoadErrorListener, long value) {

      }
}
