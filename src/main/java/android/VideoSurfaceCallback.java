/*
 * Runs one-time setup for a VideoView when its SurfaceHolder's surface is created. If qx_6 is set,
 * it copies the stored scale type qx_16 and the size pair qx_13[0] and qx_13[1] onto it as a
 * ScaleView. It then passes the holder to qx_11.cr, calls ft, and unregisters itself from the
 * holder.
 */
package android;

import android.view.SurfaceHolder;

import xyz.doikki.videoplayer.player.VideoView;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {

    public final VideoView videoView;

    public VideoSurfaceCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (this.videoView.qx_6 != null) {
            ((ScaleView) this.videoView.qx_6).setScaleType(this.videoView.qx_16);
            ((ScaleView) this.videoView.qx_6).setVideoSize(this.videoView.qx_13[0], this.videoView.qx_13[1]);
        }

        this.videoView.qx_11.cr(holder);
        this.videoView.ft();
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
