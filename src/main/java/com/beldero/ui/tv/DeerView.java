/*
 * An ImageView that shows an animated vector drawable and keeps it running only while the view is
 * on screen. Every attach and visibility callback goes through startIfVisible, which starts or
 * stops the drawable, and detach stops it outright. setDeer swaps in a drawable by resource id and
 * keeps the current one when the id is unchanged.
 */
package com.beldero.ui.tv;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public class DeerView extends ImageView {
    /**
     * Resource id of the drawable now shown, or 0 when creation failed; setDeer compares against
     * it to skip reloading.
     */
    public int deerResId;

    public DeerView(Context context) {
        super(context);
    }

    public DeerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startIfVisible();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the animation before the superclass detach, so it does not keep running without a
        // window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        startIfVisible();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        startIfVisible();
    }

    // Runs the animation only while the view is actually on screen
    public final void startIfVisible() {
        // A window token means the view is attached, window visibility covers the whole window
        // being hidden, and isShown covers this view or any ancestor being hidden.
        boolean shouldRun = getWindowToken() != null && getWindowVisibility() == View.VISIBLE && isShown();
        if (shouldRun) {
            Drawable drawable = getDrawable();
            // The isRunning check keeps each visibility callback from restarting an animation
            // already in progress.
            if (drawable instanceof Animatable && !((Animatable) drawable).isRunning()) {
                try { ((Animatable) drawable).start(); } catch (Throwable ignored) {}
            }
        } else {
            stopAnimation();
        }
    }

    public final void stopAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
            try { ((Animatable) drawable).stop(); } catch (Throwable ignored) {}
        }
    }

    public void setDeer(@DrawableRes int resId) {
        // The getDrawable check keeps an id of 0 from matching when no drawable was ever set.
        if (resId == deerResId && getDrawable() != null) {
            startIfVisible();
            return;
        }
        stopAnimation();
        AnimatedVectorDrawableCompat drawable = null;
        try { drawable = AnimatedVectorDrawableCompat.create(getContext(), resId); } catch (Throwable ignored) {}
        // When creation throws or returns null, the id resets to 0 and the image is cleared, so a
        // later call with the same id tries again.
        deerResId = drawable == null ? 0 : resId;
        setImageDrawable(drawable);
        startIfVisible();
    }
}
