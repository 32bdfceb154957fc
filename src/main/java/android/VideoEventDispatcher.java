/*
 * Provides a static entry point for each ExoPlayer video renderer event, taking the listener
 * followed by the event's arguments. Every body is empty, so calling any of these methods has no
 * effect. No listener callback runs and no argument is examined, including a null listener, a null
 * format or a null evaluation. Callers therefore get no signal back, and any behavior a renderer
 * expects from these events must come from elsewhere.
 */
package android;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoEventDispatcher {
    public static void dispatchVideoSizeChanged(
            final VideoRendererEventListener videoRendererEventListener, final VideoSize videoSize) {}
    public static void dispatchRenderedFirstFrame(
            final VideoRendererEventListener videoRendererEventListener, final Object output,
            final long renderTimeMs) {}
    public static void dispatchVideoCodecError(
            final VideoRendererEventListener videoRendererEventListener, final Exception error) {}
    public static void dispatchInputFormatChanged(
            final VideoRendererEventListener videoRendererEventListener, final Format format,
            final @Nullable DecoderReuseEvaluation evaluation) {}
    public static void dispatchDecoderReleased(
            final VideoRendererEventListener videoRendererEventListener, final String decoderName) {}
    public static void dispatchVideoEnabled(
            final VideoRendererEventListener videoRendererEventListener, final DecoderCounters counters) {}
    public static void dispatchDecoderInitialized(
            final VideoRendererEventListener videoRendererEventListener, final String decoderName, final long initializedTimestampMs,
            final long initializationDurationMs) {}
    public static void dispatchVideoDisabled(
            final VideoRendererEventListener videoRendererEventListener, final DecoderCounters counters) {}
    public static void dispatchDroppedFrames(
            final VideoRendererEventListener videoRendererEventListener, final int droppedFrames, final long elapsedMs) {}
    /**
     * The offset is in microseconds while the other time arguments are in milliseconds. Since the
     * body is empty, nothing converts or checks them.
     */
    public static void dispatchFrameProcessingOffset(
            final VideoRendererEventListener videoRendererEventListener, final long totalProcessingOffsetUs, final int frameCount) {}
    /**
     * Marked deprecated. Unlike dispatchInputFormatChanged, it takes no DecoderReuseEvaluation,
     * and it too does nothing.
     */
    @Deprecated
    public static void dispatchInputFormat(
            final VideoRendererEventListener videoRendererEventListener, final Format format) {}
}
