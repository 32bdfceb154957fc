/*
 * Runs one-time setup for a MyVideoView when its SurfaceHolder's surface is created. If a render
 * view is set, it copies the stored scale type and the video size onto it. It then passes the
 * holder to the player's setDisplay, resumes, and unregisters itself from the holder.
 */
package android;

import android.view.SurfaceHolder;

import com.beldero.player.MyVideoView;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {

    public final MyVideoView videoView;

    public VideoSurfaceCallback(MyVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (this.videoView.getRenderView() != null) {
            this.videoView.getRenderView().setScaleType(this.videoView.getScreenScaleType());
            this.videoView.getRenderView().setVideoSize(this.videoView.getVideoSize()[0], this.videoView.getVideoSize()[1]);
        }

        this.videoView.getMediaPlayer().setDisplay(holder);
        this.videoView.resume();
        // With the callback removed, later surface events on this holder no longer repeat the
        // setup above.
        holder.removeCallback(this);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int i, int i2, int i3) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }
}
