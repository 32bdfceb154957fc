/*
 * Adapts an IjkMediaPlayer to the qx player base class. mg() creates the native player and
 * registers this object for all of its callbacks. The remaining overrides forward control and
 * query calls to that player. Player callbacks, and IllegalStateExceptions from control calls, are
 * passed to the VideoView held in qx_4. mg() must run first, because every other method
 * dereferences player. release() detaches the listeners and then frees the player on a separate
 * thread.
 */
package android;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileNotFoundException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class IjkVideoPlayer extends AbstractPlayer
        implements IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IjkMediaPlayer.OnNativeInvokeListener {

    public final Context context;
    /**
     * The field is null until mg() runs, and it is replaced by a new instance on every mg() call.
     */
    public IjkMediaPlayer player;
    /**
     * Holds the last percentage received in onBufferingUpdate and is returned by qx(). It stays 0
     * until the first update.
     */
    public int bufferPercent;

    public IjkVideoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public final void initPlayer() {
        player = new IjkMediaPlayer();
        VideoViewManager.getConfig();
        IjkMediaPlayer.native_setLogLevel(8);
        setOptions();
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnNativeInvokeListener(this);
    }

    @Override
    public void setOptions() {
        throw null;
    }

    /**
     * android.resource URIs are opened through the ContentResolver as an asset file descriptor.
     * Every other URI goes to setDataSource together with the header map. Any exception in either
     * path calls uu() on the VideoView.
     */
    @Override
    public void setDataSource(String str, Map<String, String> map) {
        try {
            Uri parse = Uri.parse(str);
            if ("android.resource".equals(parse.getScheme())) {
                Context context = this.context;
                AssetDataSource dataSource;
                try {
                    AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(parse, "r");
                    dataSource = new AssetDataSource(assetFileDescriptor);
                } catch (FileNotFoundException e) {
                    // If the resource cannot be opened, the stack trace is printed and null is
                    // still passed to setDataSource below.
                    e.printStackTrace();
                    dataSource = null;
                }
                this.player.setDataSource(dataSource);
                return;
            }
            // The caller's map is edited in place. An unmodifiable map throws
            // UnsupportedOperationException here, which the outer catch turns into a uu() call.
            if (map != null) {
                map.remove("yftv-Format");
                // A non-empty User-Agent header is moved into the user_agent player option and
                // removed from the map, so the map passed to setDataSource no longer carries it.
                String str2 = (String) map.get("User-Agent");
                if (!TextUtils.isEmpty(str2)) {
                    this.player.setOption(1, "user_agent", str2);
                    map.remove("User-Agent");
                }
            }
            this.player.setDataSource(this.context, parse, map);
        } catch (Exception e2) {
            ((VideoView) this.mPlayerEventListener).onError();
        }
    }

    /**
     * Resets the existing player for reuse instead of creating a new one, then registers the size
     * listener again.
     */
    @Override
    public final void reset() {
        this.player.reset();
        this.player.setOnVideoSizeChangedListener(this);
        setOptions();
    }

    @Override
    public final void stop() {
        try {
            this.player.stop();
        } catch (IllegalStateException e) {
            ((VideoView) this.mPlayerEventListener).onError();
        }
    }

    /**
     * Listeners are cleared first, so events raised during teardown do not reach the VideoView.
     * The release call runs on a new thread so the caller does not wait for it, and any exception
     * there is only printed.
     */
    @Override
    public final void release() {
        this.player.setOnErrorListener(null);
        this.player.setOnCompletionListener(null);
        this.player.setOnInfoListener(null);
        this.player.setOnBufferingUpdateListener(null);
        this.player.setOnPreparedListener(null);
        this.player.setOnVideoSizeChangedListener(null);
        new Thread() {
            @Override
            public final void run() {
                try {
                    IjkVideoPlayer.this.player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public final boolean isPlaying() {
        return this.player.isPlaying();
    }

    @Override
    public final long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    @Override
    public final long getDuration() {
        return this.player.getDuration();
    }

    @Override
    public final int getBufferedPercentage() {
        return this.bufferPercent;
    }

    @Override
    public final void pause() {
        try {
            this.player.pause();
        } catch (IllegalStateException e) {
            ((VideoView) this.mPlayerEventListener).onError();
        }
    }

    @Override
    public final void start() {
        try {
            this.player.start();
        } catch (IllegalStateException e) {
            ((VideoView) this.mPlayerEventListener).onError();
        }
    }

    /**
     * The position goes through ContextUtils.toSeekPosition before seekTo. An
     * IllegalStateException, for example when seeking before prepare, calls uu().
     */
    @Override
    public final void seekTo(long j) {
        try {
            this.player.seekTo(ContextUtils.toSeekPosition(j));
        } catch (IllegalStateException e) {
            ((VideoView) this.mPlayerEventListener).onError();
        }
    }

    @Override
    public final void setVolume(float f, float f2) {
        this.player.setVolume(f, f2);
    }

    /**
     * The start position is the view's: BaseVideoView seeks to it in its own onPrepared.
     */
    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        ((VideoView) this.mPlayerEventListener).onPrepared();
        boolean z = false;
        // Looks for any track whose getTrackType() is 1. If there is none, fu(3, 0) is called, the
        // same call onInfo would make for info code 3 with extra 0.
        IjkTrackInfo[] trackInfo = this.player.getTrackInfo();
        if (trackInfo != null) {
            for (IjkTrackInfo trackType : trackInfo) {
                if (trackType.getTrackType() == 1) {
                    z = true;
                    break;
                }
            }
        }
        if (!z) {
            ((VideoView) this.mPlayerEventListener).onInfo(3, 0);
        }
    }

    @Override
    public final void setSpeed(float f) {
        this.player.setSpeed(f);
    }

    @Override
    public final float getSpeed() {
        return this.player.getSpeed(0.0f);
    }

    @Override
    public final void setLooping(boolean z) {
        this.player.setLooping(z);
    }

    @Override
    public final long getTcpSpeed() {
        return this.player.getTcpSpeed();
    }

    @Override
    public final void setDataSource(AssetFileDescriptor assetFileDescriptor) {
        try {
            this.player.setDataSource(new AssetDataSource(assetFileDescriptor));
        } catch (Exception e) {
            ((VideoView) this.mPlayerEventListener).onError();
        }
    }

    @Override
    public final void setSurface(Surface surface) {
        this.player.setSurface(surface);
    }

    @Override
    public final void setDisplay(SurfaceHolder surfaceHolder) {
        this.player.setDisplay(surfaceHolder);
    }

    @Override
    public final void prepareAsync() {
        try {
            this.player.prepareAsync();
        } catch (IllegalStateException e) {
            ((VideoView) this.mPlayerEventListener).onError();
        }
    }

    @Override
    public final void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        this.bufferPercent = i;
    }

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        ((VideoView) this.mPlayerEventListener).onCompletion();
    }

    /**
     * Every info event is forwarded unchanged, and the method always reports it as handled.
     */
    @Override
    public final boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
        ((VideoView) this.mPlayerEventListener).onInfo(i, i2);
        return true;
    }

    /**
     * Every error goes to uu() regardless of its codes, and the method reports it as handled.
     */
    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
        ((VideoView) this.mPlayerEventListener).onError();
        return true;
    }

    /**
     * The size is read from the player instead of the callback arguments. A zero width or height,
     * such as 0x0 before any frame is decoded, is not forwarded.
     */
    @Override
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {
        int videoWidth = iMediaPlayer.getVideoWidth();
        int videoHeight = iMediaPlayer.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            ((VideoView) this.mPlayerEventListener).onVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    /**
     * Every native invoke request is accepted as handled without looking at its id or bundle.
     */
    @Override
    public final boolean onNativeInvoke(int i, Bundle bundle) {
        return true;
    }
}
