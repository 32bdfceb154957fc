/*
 * Static hooks that accept an AudioSink and an event argument and return without using either, so
 * callers can route optional sink events to them with no effect.
 */
package android;

import android.media.AudioDeviceInfo;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioSink;

/** No-op implementations of optional {@link AudioSink} operations. */
public final class AudioSinkCallbacks {


  public static void onAudioSinkIdle(AudioSink sink) {}

  /**
   * Annotated for API 23, the level where AudioDeviceInfo is available.
   */
  @RequiresApi(23)
  public static void onPreferredDeviceChanged(AudioSink sink, @Nullable AudioDeviceInfo preferredDevice) {}


  public static void onAudioPosition(AudioSink sink, long positionUs) {}

  public static void onPlayerIdSet(AudioSink sink, @Nullable PlayerId playerId) {}
}
