/*
 * A SurfaceView-based IRenderView that sizes itself through an AspectRatioMeasurer and relays
 * surface lifecycle events to the attached player. Video size, scale type and rotation are written into the
 * measurer; size and scale changes call requestLayout so onMeasure recomputes the dimensions from
 * it. The player gets the holder on creation and on every change, and null on destruction.
 * attachToPlayer registers the callback and hands over the holder at once if a valid surface already exists.
 */
package com.beldero.player.render;

import android.content.Context;
import android.graphics.PixelFormat;
import android.AspectRatioMeasurer;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.render.IRenderView;

public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {

    /**
     * Receives the size, scale and rotation values set below; onMeasure asks it for the final
     * measured size.
     */
    public AspectRatioMeasurer measurer = new AspectRatioMeasurer();

    public SurfaceRenderView(Context context) {
        super(context);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // Every constructor registers this view for holder callbacks and requests a 32-bit RGBA
        // format, so all three must stay in step.
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
    }

    public AbstractPlayer surfaceCallback;

    @Override
    public final void setVideoSize(int width, int height) {
        // Zero or negative sizes are ignored and the previous size and layout stay in place; for
        // example setVideoSize(0, 720) changes nothing.
        if (width > 0 && height > 0) {
            measurer.ratioWidth = width;
            measurer.ratioHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setScaleType(int scaleType) {
        measurer.resizeMode = scaleType;
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        measurer.rotation = degree;
        // The degree is both stored for measurement and applied as the view's own rotation,
        // without a requestLayout call.
        setRotation(degree);
    }

    @Override
    public final void attachToPlayer(@NonNull AbstractPlayer callback) {
        this.surfaceCallback = callback;
        SurfaceHolder holder = getHolder();
        Surface surface = holder.getSurface();
        // surfaceCreated does not fire again for a surface that already exists, so a callback
        // registered late gets the valid holder right away.
        if (surface != null && surface.isValid())
            callback.setDisplay(holder);
    }

    @Override
    public View getView() {
        return this;
    }

    /** A SurfaceView can't be read back, so there is no screenshot. */
    @Override
    public Bitmap doScreenShot() {
        return null;
    }

    @Override
    public final void release() {

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Index 0 is the width and index 1 the height, in the order setMeasuredDimension takes
        // them.
        int[] measureSpec = measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureSpec[0], measureSpec[1]);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Events that arrive before attachToPlayer registers a callback are dropped.
        if (surfaceCallback != null)
            surfaceCallback.setDisplay(holder);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (surfaceCallback != null)
            surfaceCallback.setDisplay(holder);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The same callback method gets null instead of a holder, its only sign that the surface
        // is gone.
        if (surfaceCallback != null)
            surfaceCallback.setDisplay(null);
    }
}
