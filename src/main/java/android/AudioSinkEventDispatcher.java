/*
 * Static hooks for audio sink events that take the listener and event data but have empty bodies,
 * so calling any of them has no effect.
 */
package android;

import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkEventDispatcher {
    public static void onAudioSinkError(AudioSink.Listener listener, Exception exc) {
    }

    public static void onAudioSinkUnderrun(AudioSink.Listener listener) {
    }

    public static void onAudioSinkPositionAdvancing(AudioSink.Listener listener, long position) {
    }

    public static void onAudioSinkOffloadStarted(AudioSink.Listener listener) {
    }

    public static void onAudioSinkOffloadStopped(AudioSink.Listener listener) {
    }
}
