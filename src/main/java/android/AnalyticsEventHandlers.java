/*
 * Static no-op counterparts of the AnalyticsListener callbacks, each taking the listener as an
 * explicit first argument followed by that callback's own parameters. Every body is empty, so a
 * call never reads its arguments or touches the listener, and null values pass through unchecked.
 * Overloads that share a name, such as the deprecated and current forms of onCues or
 * onVideoSizeChanged, are independent: neither forwards to the other.
 */
package android;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

/** Empty default bodies for {@link AnalyticsListener} callbacks. */
public final class AnalyticsEventHandlers {

  /**
   * Width and height are ignored, so zero or negative sizes are accepted.
   */
  public static void onSurfaceSizeChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height) {}

  /**
   * The error is dropped rather than logged or rethrown.
   */
  public static void onPlayerError(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackException error) {}

  /**
   * onLoadStarted, onLoadCompleted, onLoadCanceled and onLoadError all take the LoadEventInfo and
   * MediaLoadData pair, and none records it, so no load timing can be derived from them.
   */
  public static void onLoadStarted(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {}

  /**
   * decoderReuseEvaluation may be null, and nothing here dereferences it.
   */
  public static void onAudioInputFormatChanged(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      Format format,
      @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {}

  /**
   * incrementMs is not validated; zero or negative values are accepted.
   */
  public static void onSeekBackIncrementChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long incrementMs) {}

  /**
   * state is a raw int with no range check.
   */
  public static void onPlaybackStateChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int state) {}

  /**
   * This deprecated form does not build a VideoSize or call the VideoSize overload below.
   */
  @Deprecated
  public static void onVideoSizeChanged(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      int width,
      int height,
      int rotationDegrees,
      float pixelRatio) {}

  /**
   * The three underrun figures are discarded.
   */
  public static void onAudioUnderrun(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      int bufferSize,
      long bufferSizeMs,
      long elapsedSinceLastFeedMs) {}

  /**
   * Takes only the decoder name and is not paired with the matching initialized callback.
   */
  public static void onAudioDecoderReleased(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName) {}

  /**
   * The DRM key callbacks (loaded, restored, removed) carry only the event time.
   */
  public static void onDrmKeysLoaded(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

  public static void onDeviceInfoChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo) {}

  /**
   * onAudioSinkError, onAudioCodecError, onVideoCodecError and onDrmSessionManagerError each
   * swallow their Exception, so an error routed only here disappears.
   */
  public static void onAudioSinkError(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {}

  public static void onDrmKeysRestored(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

  /**
   * The DecoderCounters object is neither read nor kept.
   */
  public static void onAudioEnabled(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {}

  /**
   * This is the CueGroup form; the raw-List overload further down is separate.
   */
  public static void onCues(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, CueGroup cueGroup) {}

  /**
   * totalLoadTimeMs is an int while the byte and bitrate totals are longs; none are stored.
   */
  public static void onBandwidthEstimate(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      int totalLoadTimeMs,
      long totalBytesLoaded,
      long bitrateEstimate) {}

  /**
   * The five-argument overload below neither calls nor is called by this deprecated form.
   */
  @Deprecated
  public static void onAudioDecoderInitialized(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      String decoderName,
      long initializationDurationMs) {}

  /**
   * onDownstreamFormatChanged and onUpstreamDiscarded take only MediaLoadData.
   */
  public static void onDownstreamFormatChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {}

  /**
   * Like onSeekBackIncrementChanged, it ignores the increment.
   */
  public static void onSeekForwardIncrementChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long incrementMs) {}

  public static void onAudioDisabled(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {}

  /**
   * positionMs is ignored, including values of zero or less.
   */
  public static void onMaxSeekToPreviousPositionChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long positionMs) {}

  public static void onMetadata(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Metadata metadata) {}

  /**
   * reason is an int with no validation.
   */
  public static void onPlaybackSuppressionReasonChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int reason) {}

  public static void onAudioCodecError(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {}

  public static void onDrmKeysRemoved(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

  public static void onVideoDecoderReleased(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName) {}

  /**
   * The raw List means any element type compiles, since the list is never read.
   */
  @Deprecated
  public static void onCues(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, List cues) {}

  /**
   * Takes an int volume and a muted flag, while onVolumeChanged takes a float; the two are
   * independent.
   */
  public static void onDeviceVolumeChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int volume, boolean muted) {}

  public static void onVolumeChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, float volume) {}

  public static void onUpstreamDiscarded(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {}

  /**
   * Receives only the reason, not the timeline itself.
   */
  public static void onTimelineChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int reason) {}

  /**
   * Separate from onIsLoadingChanged further down.
   */
  @Deprecated
  public static void onLoadingChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isLoading) {}

  /**
   * Independent of the overload above that also takes a DecoderReuseEvaluation.
   */
  @Deprecated
  public static void onAudioInputFormatChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format) {}

  public static void onVideoEnabled(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {}

  /**
   * onMediaMetadataChanged and onPlaylistMetadataChanged both take MediaMetadata but are distinct
   * hooks.
   */
  public static void onMediaMetadataChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {}

  public static void onAudioPositionAdvancing(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long startTimeMs) {}

  public static void onVideoCodecError(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {}

  /**
   * This five-argument form with initializedTimestampMs mirrors onVideoDecoderInitialized below.
   */
  public static void onAudioDecoderInitialized(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      String decoderName,
      long initializedTimestampMs,
      long initializationDurationMs) {}

  public static void onVideoDecoderInitialized(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      String decoderName,
      long initializedTimestampMs,
      long initializationDurationMs) {}

  /**
   * Current form, which receives the whole VideoSize.
   */
  public static void onVideoSizeChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, VideoSize videoSize) {}

  public static void onLoadCompleted(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {}

  /**
   * Dropped frames are not accumulated anywhere.
   */
  public static void onDroppedVideoFrames(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs) {}

  public static void onRepeatModeChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int repeatMode) {}

  public static void onIsPlayingChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isPlaying) {}

  /**
   * output is typed Object, so any render target may be passed; it is never inspected.
   */
  public static void onRenderedFirstFrame(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {}

  public static void onAudioSessionIdChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int audioSessionId) {}

  public static void onTrackSelectionParametersChanged(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      TrackSelectionParameters parameters) {}

  /**
   * This is the only callback here that takes a Player instead of an EventTime, and the events
   * batch is ignored.
   */
  public static void onEvents(AnalyticsListener listener, Player player, AnalyticsListener.Events events) {}

  public static void onLoadCanceled(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {}

  @Deprecated
  public static void onSeekProcessed(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

  public static void onVideoDisabled(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {}

  /**
   * Track changes cause no action.
   */
  public static void onTracksChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Tracks tracks) {}

  public static void onAudioAttributesChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {}

  /**
   * The PositionInfo overload below is separate from this reason-only form.
   */
  @Deprecated
  public static void onPositionDiscontinuity(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int reason) {}

  public static void onAvailableCommandsChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Player.Commands availableCommands) {}

  /**
   * No earlier value is kept, so nothing is compared across calls.
   */
  public static void onPlayWhenReadyChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int reason) {}

  @Deprecated
  public static void onVideoInputFormatChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format) {}

  /**
   * mediaItem may be null, and the body never reads it.
   */
  public static void onMediaItemTransition(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      @Nullable MediaItem mediaItem,
      int reason) {}

  public static void onShuffleModeChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled) {}

  public static void onVideoInputFormatChanged(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      Format format,
      @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {}

  /**
   * Independent of the five-argument onVideoDecoderInitialized.
   */
  @Deprecated
  public static void onVideoDecoderInitialized(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      String decoderName,
      long initializationDurationMs) {}

  public static void onPlaylistMetadataChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaMetadata playlistMetadata) {}

  /**
   * This overload takes a state int; the deprecated stateless overload below is separate.
   */
  public static void onDrmSessionAcquired(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int state) {}

  public static void onDrmSessionReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

  public static void onPlaybackParametersChanged(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      PlaybackParameters playbackParameters) {}

  public static void onDrmSessionManagerError(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {}

  public static void onIsLoadingChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isLoading) {}

  public static void onSkipSilenceEnabledChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean enabled) {}

  /**
   * Nothing divides by frameCount, so a zero count causes no error.
   */
  public static void onVideoFrameProcessingOffset(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      long totalProcessingOffsetUs,
      int frameCount) {}

  @Deprecated
  public static void onDrmSessionAcquired(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

  /**
   * Current form, carrying both the old and the new position.
   */
  public static void onPositionDiscontinuity(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      Player.PositionInfo oldPosition,
      Player.PositionInfo newPosition,
      int reason) {}

  public static void onSeekStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

  /**
   * A null error is accepted.
   */
  public static void onPlayerErrorChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, @Nullable PlaybackException error) {}

  /**
   * Deprecated combined play-flag-and-state callback, independent of onPlaybackStateChanged and
   * onPlayWhenReadyChanged.
   */
  @Deprecated
  public static void onPlayerStateChanged(
      AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int state) {}

  /**
   * Neither wasCanceled nor the IOException is acted on; the exception is not rethrown.
   */
  public static void onLoadError(
      AnalyticsListener listener,
      AnalyticsListener.EventTime eventTime,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      IOException error,
      boolean wasCanceled) {}
}
