/*
 * Drives a SimpleExoPlayer behind the overridden methods of its AbstractPlayer base class and turns the
 * player's Player.Listener callbacks into calls on a VideoView listener. The constructor gets the
 * MediaSourceFactory. mg builds the player with fixed buffering and registers this object as its
 * listener. rl stores the URL and headers and builds a media source whose stream type comes from a
 * header or from the URL. gh then sets that source and prepares it. State callbacks are gated by
 * startPending so the first READY is reported separately, and a read or parse error triggers one
 * HLS retry before the listener hears of the failure.
 */
package android;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.TrafficStats;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Holds one player at a time. player is null before mg and after release, and most methods check
 * for that and then do nothing.
 */
public class ExoMediaPlayer extends AbstractPlayer implements Player.Listener {

    /**
     * Application context, used to build the renderers, track selector, media source factory and
     * bandwidth meter, and to read the app uid for traffic stats.
     */
    public Context context;

    /**
     * Builds every media source from a URL, headers and a stream type; it is set once in the
     * constructor.
     */
    public MediaSourceFactory mediaSourceProvider;
    /**
     * Source most recently built by rl or by the HLS retry in onPlayerError. gh prepares whatever
     * this holds, and bm leaves it in place so gh can start it again.
     */
    public BaseMediaSource mediaSource;

    public SimpleExoPlayer player;

    /**
     * These may be set before mg to replace its defaults. mg creates only those that are still
     * null and keeps what it created, so a second mg call reuses them.
     */
    public LoadControl loadControl;
    public DefaultTrackSelector defaultTrackSelector;
    /**
     * Set by mg to the same object as defaultTrackSelector when nothing was assigned first.
     */
    public DefaultTrackSelector trackSelector;
    public RenderersFactory renderersFactory;

    /**
     * Speed chosen with dg, kept so gh can reapply it to a newly built or re-prepared player. Null
     * means normal speed, and mp then reports 1.0.
     */
    public PlaybackParameters playbackParameters;
    /**
     * URL and a copy of the headers from the last rl call, kept so onPlayerError can rebuild the
     * source as HLS.
     */
    public String url;
    public HashMap headers;
    /**
     * True once the HLS retry has been used for the current URL. rl and bm clear it, so each new
     * load gets exactly one retry.
     */
    public boolean fallbackUsed;
    /**
     * True from prepare until the first ready state. While it is set, onPlaybackStateChanged
     * passes on only that ready state and drops buffering and end states.
     */
    public boolean startPending;

    @Override
    public final void setSpeed(float f) {
        this.playbackParameters = new PlaybackParameters(f);
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlaybackParameters(this.playbackParameters);
        }
    }

    @Override
    public final void prepareAsync() {
        // Needs both mg (player) and rl (mediaSource) to have run; otherwise nothing happens.
        if (this.player == null || this.mediaSource == null) {
            return;
        }
        PlaybackParameters playbackParameters = this.playbackParameters;
        if (playbackParameters != null) {
            this.player.setPlaybackParameters(playbackParameters);
        }
        // Set before prepare so the ready callback that follows is treated as the start of
        // playback.
        startPending = true;
        this.player.setMediaSource(this.mediaSource, 0);
        // Playback begins on its own once ready, because mg set playWhenReady to true.
        this.player.prepare();
    }

    @Override
    public void setDataSource(String str, Map<String, String> map) {
        this.url = str;
        // Two separate copies are made: one kept in headers for the retry, one handed to the
        // provider. Changes the provider makes therefore can't reach the stored map.
        Map<String, String> headerX = copyHeaders(map);
        this.headers = (HashMap) headerX;
        fallbackUsed = false;
        MediaSourceFactory provider = this.mediaSourceProvider;
        Map<String, String> requestHeaders = copyHeaders(headerX);
        // Throws NullPointerException before any source is built if no provider was obtained.
        Objects.requireNonNull(provider);
        // Content type passed to the provider: 0 = DASH, 2 = HLS, 4 = other
        int headerType = 4;
        // Example: a header value of application/vnd.apple.mpegurl contains mpegurl and gives 2.
        // Values of dash or mpd, or ones containing dash+xml, give 0. Any other value leaves 4 and
        // falls through to the URL checks.
        if (requestHeaders != null && requestHeaders.containsKey("yftv-Format")) {
            String format = requestHeaders.get("yftv-Format");
            if (format != null) {
                String value = format.trim().toLowerCase();
                if (value.equals("hls") || value.contains("mpegurl") || value.contains("m3u8")) {
                    headerType = 2;
                } else if (value.equals("dash") || value.equals("mpd") || value.contains("dash+xml")) {
                    headerType = 0;
                }
            }
        }
        int type = 0;
        if (headerType != 4) {
            type = headerType;
        } else {
            String lowerUrl = str.toLowerCase();
            if (!lowerUrl.contains(".mpd") && !lowerUrl.contains("type=mpd") && !lowerUrl.contains("type=dash")
                    && !lowerUrl.contains("format=mpd") && !lowerUrl.contains("format=dash")) {
                // The path is taken from the lower-cased URL, so the extension checks ignore case
                // and ignore the query string.
                String path = Uri.parse(lowerUrl).getPath();
                String lowerPath = (path == null ? lowerUrl : path).toLowerCase();
                // Audio endings win over HLS markers. For example, .../song.mp3?fmt=m3u8 gives 4
                // because the path ends in .mp3, even though the URL contains m3u8.
                boolean isAudio = lowerPath.endsWith(".mp3") || lowerPath.endsWith(".m4a") || lowerPath.endsWith(".aac")
                        || lowerPath.endsWith(".flac") || lowerPath.endsWith(".wav") || lowerPath.endsWith(".ogg")
                        || lowerPath.endsWith(".opus") || lowerPath.endsWith(".amr");
                boolean isHls = false;
                if (!isAudio) {
                    if (lowerUrl.contains("m3u8") || lowerUrl.contains("type=hls") || lowerUrl.contains("format=hls")) {
                        isHls = true;
                    } else if (path != null) {
                        // With no m3u8 or type/format marker, a path ending in /live.php or
                        // containing /live/ is still treated as HLS, e.g. /live/ch1 gives 2.
                        if (lowerPath.endsWith("/live.php") || lowerPath.contains("/live/")) {
                            isHls = true;
                        }
                    }
                }
                type = isHls ? 2 : 4;
            }
        }
        mediaSource = (BaseMediaSource) provider.createMediaSource2(str, requestHeaders, type);
    }

    /**
     * Returns a new HashMap with the same entries, or null for null, so callers never share the
     * map they were given.
     */
    public final Map<String, String> copyHeaders(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        return new HashMap<>(map);
    }

    @Override
    public void initPlayer() {
        if (loadControl == null) {
            // Buffer values in ms: at least 15000 and at most 30000 buffered, 1000 needed to start
            // and 3000 after a rebuffer. The byte target is 32 MiB (33,554,432 bytes), and because
            // time is not prioritised, reaching it can stop loading before the time minimum is
            // met. No back buffer is kept behind the playhead.
            loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(15000, 30000, 1000, 3000)
                    .setTargetBufferBytes(32 * 1024 * 1024)
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .setBackBuffer(0, false)
                    .build();
        }

        Context context = this.context;
        // Decoder fallback lets the library try another decoder when the first fails to
        // initialise. Extension renderers are preferred over the platform ones.
        RenderersFactory defaultRenderersFactory = (this.renderersFactory != null) ? this.renderersFactory :
                new DefaultRenderersFactory(context).setEnableDecoderFallback(true).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        this.renderersFactory = defaultRenderersFactory;

        DefaultTrackSelector defaultTrackSelector1 = this.defaultTrackSelector;
        DefaultTrackSelector defaultTrackSelector2 = defaultTrackSelector1;
        if (defaultTrackSelector1 == null) {
            DefaultTrackSelector defaultTrackSelector3 = new DefaultTrackSelector(context);
            this.defaultTrackSelector = defaultTrackSelector3;
            defaultTrackSelector2 = defaultTrackSelector3;
        }

        DefaultMediaSourceFactory defaultMediaSourceFactory = new DefaultMediaSourceFactory(context);
        // The bandwidth meter is the process-wide singleton, so its estimate is shared with other
        // players in the app.
        DefaultBandwidthMeter singletonInstance = DefaultBandwidthMeter.getSingletonInstance(this.context);
        SimpleExoPlayer build = new SimpleExoPlayer.Builder(context, defaultRenderersFactory, defaultTrackSelector2, defaultMediaSourceFactory, this.loadControl, singletonInstance, new DefaultAnalyticsCollector(Clock.DEFAULT)).build();
        this.player = build;
        // Set before any source exists, so the prepare in gh starts playback without a separate
        // play call.
        build.setPlayWhenReady(true);
        Objects.requireNonNull(VideoViewManager.getConfig());
        if (this.trackSelector == null) {
            this.trackSelector = this.defaultTrackSelector;
        }
        // Registered last, after the player is fully set up; release removes it again.
        this.player.addListener(this);
    }

    @Override
    public final void setLooping(boolean z) {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setRepeatMode(z ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public final void pause() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer == null) {
            return;
        }
        simpleExoPlayer.setPlayWhenReady(false);
    }

    @Override
    public final void setOptions() {
        this.player.setPlayWhenReady(true);
    }

    @Override
    public final void reset() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.stop();
            this.player.clearMediaItems();
            startPending = false;
            fallbackUsed = false;
        }
    }

    @Override
    public final void stop() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer == null) {
            return;
        }
        simpleExoPlayer.stop();
    }

    @Override
    public final void start() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer == null) {
            return;
        }
        simpleExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public final void seekTo(long j) {
        BasePlayer basePlayer = this.player;
        if (basePlayer == null) {
            return;
        }
        basePlayer.seekTo(j);
    }

    @Override
    public final void setVolume(float f, float f2) {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVolume((f + f2) / 2.0f);
        }
    }

    @Override
    public final boolean isPlaying() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer == null) {
            return false;
        }
        int playbackState = simpleExoPlayer.getPlaybackState();
        if (playbackState != Player.STATE_BUFFERING && playbackState != Player.STATE_READY) {
            return false;
        }
        return this.player.getPlayWhenReady();
    }

    @Override
    public final long getCurrentPosition() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer == null) {
            return 0L;
        }
        return simpleExoPlayer.getCurrentPosition();
    }

    @Override
    public final long getDuration() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer == null) {
            return 0L;
        }
        return simpleExoPlayer.getDuration();
    }

    @Override
    public final int getBufferedPercentage() {
        BasePlayer basePlayer = this.player;
        if (basePlayer == null) {
            return 0;
        }
        return basePlayer.getBufferedPercentage();
    }

    public final boolean se() {
        return true;
    }

    @Override
    public final void setSurface(Surface surface) {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public final void setDataSource(AssetFileDescriptor assetFileDescriptor) {
    }

    @Override
    public final void setDisplay(SurfaceHolder surfaceHolder) {
        setSurface(surfaceHolder == null ? null : surfaceHolder.getSurface());
    }

    @Override
    public final long getTcpSpeed() {
        Context context = this.context;
        long j = 0;
        if (context != null) {
            long rxBytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == -1 ? 0L : TrafficStats.getTotalRxBytes();
            long currentTimeMillis = System.currentTimeMillis();
            j = currentTimeMillis - NetworkSpeedCache.lastTimeMillis;
            if (j != 0) {
                j = ((rxBytes - NetworkSpeedCache.lastRxBytes) * 1000) / j;
                NetworkSpeedCache.lastTimeMillis = currentTimeMillis;
                NetworkSpeedCache.lastRxBytes = rxBytes;
            }
        }
        return j;
    }

    @Override
    public final void release() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.removeListener(this);
            this.player.release();
            this.player = null;
        }
        startPending = false;
        // Clearing the speed makes mp report 1.0 and stops gh from reapplying an old speed.
        this.playbackParameters = null;
    }

    @Override
    public final float getSpeed() {
        PlaybackParameters playbackParameters = this.playbackParameters;
        return playbackParameters != null ? playbackParameters.speed : 1.0f;
    }

    /**
     * Keeps the application context rather than the caller's, so holding this object doesn't keep
     * an activity alive. The player itself is not built until mg.
     */
    public ExoMediaPlayer(Context context) {
        this.context = context.getApplicationContext();
        mediaSourceProvider = MediaSourceFactory.getInstance(context);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        AbstractPlayer.PlayerEventListener listener = this.mPlayerEventListener;
        if (listener == null) {
            return;
        }
        if (startPending) {
            if (i == Player.STATE_READY) {
                ((VideoView) listener).onPrepared();
                ((VideoView) this.mPlayerEventListener).onInfo(AbstractPlayer.MEDIA_INFO_RENDERING_START, 0);
                // Cleared here so later ready states, such as one after a seek, go through the 702
                // branch.
                startPending = false;
            }
            return;
        }
        if (i == Player.STATE_BUFFERING) {
            ((VideoView) listener).onInfo(AbstractPlayer.MEDIA_INFO_BUFFERING_START, getBufferedPercentage());
        } else if (i == Player.STATE_READY) {
            ((VideoView) listener).onInfo(AbstractPlayer.MEDIA_INFO_BUFFERING_END, getBufferedPercentage());
        } else if (i == Player.STATE_ENDED) {
            ((VideoView) listener).onCompletion();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        boolean switched = false;
        String str = this.url;
        if (!fallbackUsed && this.player != null && str != null) {
            int errorCode = playbackException.errorCode;
            // Retry once as HLS when the source could not be read or parsed
            if (errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED
                    || errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
                    || errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
                    || errorCode == PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED
                    || errorCode == PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED) {
                // Set before rebuilding so an error during the retry reaches the listener instead
                // of retrying again.
                fallbackUsed = true;
                MediaSource mediaSource = this.mediaSourceProvider.createMediaSource2(str, copyHeaders(this.headers), 2);
                this.mediaSource = (BaseMediaSource) mediaSource;
                // Uses the same start sequence as gh, so the retried source's first ready is
                // reported as a start.
                startPending = true;
                this.player.setMediaSource(mediaSource, 0);
                this.player.prepare();
                this.player.setPlayWhenReady(true);
                switched = true;
            }
        }
        if (switched) {
            return;
        }
        AbstractPlayer.PlayerEventListener listener = this.mPlayerEventListener;
        if (listener != null) {
            ((VideoView) listener).onError();
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        AbstractPlayer.PlayerEventListener listener = this.mPlayerEventListener;
        if (listener != null) {
            ((VideoView) listener).onVideoSizeChanged(videoSize.width, videoSize.height);
            int i = videoSize.unappliedRotationDegrees;
            if (i > 0) {
                ((VideoView) this.mPlayerEventListener).onInfo(AbstractPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED, i);
            }
        }
    }

    /**
     * From here to the end, every callback is passed unchanged to the Player.Listener default with this
     * object first; none of them changes any field here.
     */
    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
        Player.Listener.super.onDeviceVolumeChanged(i, z);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        Player.Listener.super.onIsLoadingChanged(z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        Player.Listener.super.onIsPlayingChanged(z);
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        Player.Listener.super.onLoadingChanged(z);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(j);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    /**
     * The combined playWhenReady and state callback is only forwarded; state handling here relies
     * on onPlaybackStateChanged.
     */
    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        Player.Listener.super.onPlayerStateChanged(z, i);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
        Player.Listener.super.onSeekBackIncrementChanged(j);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
        Player.Listener.super.onSeekForwardIncrementChanged(j);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        Player.Listener.super.onShuffleModeEnabledChanged(z);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
        Player.Listener.super.onSkipSilenceEnabledChanged(z);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
        Player.Listener.super.onSurfaceSizeChanged(i, i2);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    /**
     * Forwarded like the rest; kj is what sets this volume.
     */
    @Override
    public final void onVolumeChanged(float f) {
        Player.Listener.super.onVolumeChanged(f);
    }
}
