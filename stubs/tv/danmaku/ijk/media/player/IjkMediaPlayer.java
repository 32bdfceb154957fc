/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player; ijkplayer is a native
 * FFmpeg player that no registry here serves). This is a device without a decoder: it keeps what
 * it is given (data source, options, surface, volume, speed, looping) and walks the player's
 * states, but it can't open or decode media, so prepareAsync reports an error to the error
 * listener on the main thread (what = 1 unknown, extra = -1010 unsupported) and never prepares.
 * Positions, duration and sizes stay 0, and there are no tracks.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public final class IjkMediaPlayer implements IMediaPlayer {

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public static int logLevel;

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Map<String, String> options = new HashMap<>();
    public OnErrorListener onErrorListener;
    public OnCompletionListener onCompletionListener;
    public OnInfoListener onInfoListener;
    public OnBufferingUpdateListener onBufferingUpdateListener;
    public OnPreparedListener onPreparedListener;
    public OnVideoSizeChangedListener onVideoSizeChangedListener;
    public OnNativeInvokeListener onNativeInvokeListener;
    public Object dataSource;
    public Map<String, String> headers;
    public Surface surface;
    public float leftVolume = 1f, rightVolume = 1f;
    public float speed = 1f;
    public boolean looping;
    public boolean released;

    public void setOnErrorListener(OnErrorListener l) { onErrorListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletionListener = l; }
    public void setOnInfoListener(OnInfoListener l) { onInfoListener = l; }
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { onBufferingUpdateListener = l; }
    public void setOnPreparedListener(OnPreparedListener l) { onPreparedListener = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onVideoSizeChangedListener = l; }
    public void setOnNativeInvokeListener(OnNativeInvokeListener l) { onNativeInvokeListener = l; }

    public void setDataSource(IMediaDataSource source) {
        checkNotReleased();
        dataSource = source;
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        checkNotReleased();
        dataSource = uri;
        this.headers = headers;
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void prepareAsync() {
        checkNotReleased();
        if (dataSource == null) throw new IllegalStateException("no data source");
        mainHandler.post(() -> {
            OnErrorListener l = onErrorListener;
            if (l != null) l.onError(this, 1, -1010);
        });
    }

    public void start() { checkNotReleased(); }
    public void pause() { checkNotReleased(); }
    public void stop() { checkNotReleased(); }

    public void reset() {
        dataSource = null;
        headers = null;
        options.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() { return false; }
    public long getCurrentPosition() { return 0; }
    public long getDuration() { return 0; }
    public void seekTo(long msec) { checkNotReleased(); }
    public void setVolume(float left, float right) { leftVolume = left; rightVolume = right; }
    public IjkTrackInfo[] getTrackInfo() { return new IjkTrackInfo[0]; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getSpeed(float defaultSpeed) { return speed; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public long getTcpSpeed() { return 0; }
    public void setSurface(Surface surface) { this.surface = surface; }
    public void setDisplay(SurfaceHolder holder) { this.surface = holder == null ? null : holder.getSurface(); }

    @Override
    public int getVideoWidth() { return 0; }

    @Override
    public int getVideoHeight() { return 0; }

    public void checkNotReleased() {
        if (released) throw new IllegalStateException("released");
    }
}
