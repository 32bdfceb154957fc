/*
 * Static handlers for every AudioRendererEventListener callback, each taking the listener as its
 * first argument. All bodies are empty, so calling any of them has no effect and returns nothing.
 * Callers can route audio renderer events here without needing a real listener.
 */
package android;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public final class AudioRendererEvents {
    public static void onAudioCodecError(AudioRendererEventListener audioRendererEventListener, Exception exception) {
    }

    public static void onAudioDecoderInitialized(AudioRendererEventListener audioRendererEventListener, String decoderName, long timestampMs, long durationMs) {
    }

    public static void onAudioDecoderReleased(AudioRendererEventListener audioRendererEventListener, String decoderName) {
    }

    public static void onAudioDisabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void onAudioEnabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    /**
     * Kept beside the reuse variant below, which takes the same format plus a nullable evaluation.
     */
    @Deprecated
    public static void onAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, Format format) {
    }

    /**
     * The evaluation may be null, and like the format it is ignored.
     */
    public static void onAudioInputFormatChangedWithReuse(AudioRendererEventListener audioRendererEventListener, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void onAudioPositionAdvancing(AudioRendererEventListener audioRendererEventListener, long timeMs) {
    }

    public static void onAudioSinkError(AudioRendererEventListener audioRendererEventListener, Exception exception) {
    }

    /**
     * The buffer size and both timings are accepted but never read.
     */
    public static void onAudioSinkUnderrun(AudioRendererEventListener audioRendererEventListener, int bufferSize, long bufferSizeMs, long elapsedMs) {
    }

    /**
     * Ignores the flag; no skip-silence state is kept here.
     */
    public static void onSkipSilenceEnabledChanged(AudioRendererEventListener audioRendererEventListener, boolean enabled) {
    }
}
