/*
 * The load error policy of the HLS sources that MediaSourceFactory builds. Nothing in the code
 * tells how it departs from ExoPlayer's default rules, so it keeps them.
 */
package android;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public final class LoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
}
