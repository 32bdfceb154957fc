/*
 * Extends VideoView with a danmaku overlay kept in step with playback and an artwork image drawn
 * over the render surface. start, pause, seekTo and releasePlayer act on the player first and then
 * pass the same change to the DanmakuView, but only while isDanmuReady holds. When a
 * DanmuSeekListener is set, seeks update its session instead of the view. setDanmuView registers
 * this view as the danmaku callback, so it must run before playback for the overlay to follow.
 * setArtwork creates the artwork ImageView on first use and loads posters through Glide.
 */
package com.beldero.player;

import android.DanmakuController;
import android.ParseContext;
import android.ImageViewBitmapTarget;
import android.PlayerSettings;
import android.PosterLoader;
import android.VideoSurfaceCallback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.beldero.base.App;
import com.beldero.shark.SharkSecrets;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.ui.widget.DanmakuView;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;

public class MyVideoView extends VideoView implements DrawHandler.Callback {

    /**
     * Declares no methods, yet seekTo casts it to ParseContext, so any other implementation fails
     * there with ClassCastException.
     */
    public interface DanmuSeekListener {
    }

    public DanmakuView danmuView;
    /**
     * When non-null, seeks update this listener's session, and the danmaku view is not seeked
     * directly.
     */
    public DanmuSeekListener danmuSeekListener;
    /**
     * Stays null until setArtwork first receives a non-empty URL; afterwards it is only hidden,
     * never removed.
     */
    public ImageView artworkView;

    public MyVideoView(@NonNull Context context) {
        super(context, null);
    }

    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reconnects the player to the render view's surface, waiting for the surface
     * through a holder callback when it is not valid yet.
     */
    public final void reattachRenderer() {
        if (isInPlaybackState()) {
            if (!mMediaPlayer.isPlaying()) {
                View surface = mRenderView.getView();
                if (surface instanceof SurfaceView) {
                    SurfaceHolder holder = ((SurfaceView) surface).getHolder();
                    if (holder.getSurface() == null || !holder.getSurface().isValid()) {
                        // No valid surface yet: wait for it via a holder callback.
                        holder.addCallback(new VideoSurfaceCallback(this));
                    } else {
                        mMediaPlayer.setDisplay(holder);
                        resume();
                    }
                } else {
                    resume();
                }
            }
        }
        // Runs whether or not the player branch above did.
        if (isDanmuReady()) {
            danmuView.resume();
        }
    }

    /**
     * Every danmaku call in this class is gated here, so an unset view or a view not yet laid out
     * turns those calls into no-ops.
     */
    public final boolean isDanmuReady() {
        return danmuView != null && danmuView.isViewReady();
    }

    @Override
    public final void pause() {
        super.pause();
        if (isDanmuReady()) {
            DanmakuView view = this.danmuView;
            if (view.handler != null) {
                // Pending callbacks and message 3 are dropped first so nothing queued before the
                // pause runs after it. The timer is synced to elapsedRealtime only when
                // syncEnabled, and that sync happens before message 7 is queued.
                view.handler.removeCallbacks(view.resumeRunnable);
                DrawHandler handler = view.handler;
                handler.removeMessages(3);
                if (handler.syncEnabled) {
                    handler.syncTimer(SystemClock.elapsedRealtime());
                }
                handler.sendEmptyMessage(7);
            }
        }
    }

    @Override
    public final void seekTo(long time) {
        if (isInPlaybackState()) mMediaPlayer.seekTo(time);
        if (danmuSeekListener != null) {
            DanmakuController session = (DanmakuController) ((ParseContext) danmuSeekListener).session;
            // Negative times clamp to zero, so seekTo(-500) records 0.
            session.seekPositionMs = Math.max(0L, time);
            session.generation++;
            session.requestCounter.incrementAndGet();
            // The counters advance and the index resets on every seek, even a seek to the current
            // position.
            session.lastShownId = -1;
            // The overlay is hidden only when the setting is on and the session has a non-empty
            // source; otherwise it stays visible through the seek.
            if (PlayerSettings.hideDanmuOnSeek() && !TextUtils.isEmpty(session.danmuUrl)) {
                session.needsResume = true;
                View overlay = session.danmakuView;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
            }
        } else if (isDanmuReady()) {
            danmuView.seekTo(time);
        }
    }

    /**
     * Unless already idle, releases the player, the render view, the asset descriptor
     * and the audio focus and returns to the idle state; then clears the video size
     * and resets the danmaku view.
     */
    public final void releasePlayer() {
        if (mCurrentPlayState != STATE_IDLE) {
            // VideoView 3.3.7 does this teardown in the same order: it releases the player, the
            // render view (detached from the container first), the asset descriptor and the audio
            // focus (its helper is package-private there), clears keep-screen-on, saves the
            // progress, resets the value getPlaybackPosition reports and returns to the idle state.
            super.release();
        }
        // Runs even when the player is already idle, so after any call getVideoSize reports 0x0.
        mVideoSize[0] = 0;
        mVideoSize[1] = 0;
        if (isDanmuReady()) danmuView.release();
    }

    public DanmakuView getDanmuView() { return this.danmuView; }
    public void setDanmuSeekListener(DanmuSeekListener listener) { this.danmuSeekListener = listener; }
    public AbstractPlayer getMediaPlayer() { return mMediaPlayer; }
    public IRenderView getRenderView() { return mRenderView; }
    public int getScreenScaleType() { return mCurrentScreenScaleType; }
    /** The play screen's key for this video (PlayerController.progressKey, which VodProgressManager keys positions by). */
    public String progressKey;
    public void setProgressKey(String key) { this.progressKey = key; }
    /**
     * Returns the live array, so a caller's writes change the stored size.
     */
    @Override
    public int[] getVideoSize() { return mVideoSize; }
    public long getPlaybackPosition() { return mCurrentPosition; }

    @Override
    public final void start() {
        super.start();
        if (isDanmuReady()) danmuView.resume();
    }

    public void setDanmuView(DanmakuView danmuView) {
        this.danmuView = danmuView;
        if (danmuView != null) {
            // Registers this view for the danmaku callbacks below; passing null only clears the
            // field.
            danmuView.setCallback(this);
        }
    }

    @Override
    public final void onDanmakuEnd() {}

    @Override
    public final void onDanmakuRefresh() { post(() -> {
        invalidate();
        setKeepScreenOn(true);
    });
    }

    @Override
    public final void onDanmakuPrepared() {}

    @Override
    public final void onTimerUpdate(DanmakuTimer timer) {}

    public void setArtwork(String url) {
        // A null or empty URL hides and clears the image but keeps the view for reuse.
        if (android.text.TextUtils.isEmpty(url)) {
            if (artworkView != null) {
                artworkView.setVisibility(GONE);
                artworkView.setImageDrawable(null);
            }
            return;
        }

        if (artworkView == null) {
            artworkView = new ImageView(getContext());
            artworkView.setBackgroundColor(Color.BLACK);
            artworkView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            artworkView.setClickable(false);
            artworkView.setFocusable(false);

            // With no render view the artwork goes to index 0. Otherwise it goes to min(1,
            // childCount): a container holding the render view at index 0 puts the artwork at 1,
            // just above it, and an empty container gives 0.
            int insertIdx = mRenderView == null ? 0 : Math.min(1, mPlayerContainer.getChildCount());
            mPlayerContainer.addView(artworkView, insertIdx,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER));
        }

        artworkView.setVisibility(VISIBLE);
        ImageView imageView = artworkView;
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        imageView.setScaleType(scaleType);
        String fallbackText = TextUtils.isEmpty("") ? SharkSecrets.r(new int[]{51193, 32417, 46378, 58041}, -1448473432) : "";
        float scale = 1;
        // The same error drawable serves unloadable URLs, Glide's error image and the target
        // listener's fallback.
        Drawable errorDrawable = PosterLoader.textPlaceholder(fallbackText, scale);
        Drawable placeholder = PosterLoader.logoPlaceholder(scale);
        // URLs flagged as unloadable never reach Glide and show the fallback at once.
        if (PosterLoader.isSpecialUrl(url)) {
            imageView.setImageDrawable(errorDrawable);
        } else {
            // RGB_565 uses two bytes per pixel instead of four. The crop runs before the rounded
            // corners, which have radius 1.
            RequestOptions options = new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate()
                    .transform(new CenterCrop(), new RoundedCorners(1));
            Glide.with(App.instance).asBitmap().load(PosterLoader.parseSourceUrl(url)).placeholder(placeholder).error(errorDrawable)
                    .listener(new ImageViewBitmapTarget(imageView, scaleType, errorDrawable)).apply(options).into(imageView);
        }
    }
}
