/*
 * The load-error policy MediaSourceFactory gives HLS sources: ExoPlayer's default retry policy.
 */
package android;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public final class LoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
}
