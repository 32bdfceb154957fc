/*
 * Image-view target that shows loaded resources through the subclass's showResource and keeps any
 * Animatable resource playing. setResource records the animatable and starts it, and onStart and
 * onStop restart and stop it. The three drawable callbacks clear the resource before putting the
 * given drawable in the view.
 */
package android;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class AnimatedImageTarget<Z> extends ViewTarget<ImageView, Z> {
    @Nullable
    public Animatable animatable;

    public abstract void showResource(@Nullable Z resource);

    @Override
    public final void onLoadStarted(@Nullable Drawable loadingDrawable) {
        setResource(null);
        setDrawable(loadingDrawable);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        // The running animation is stopped before the resource is cleared, because
        // setResource(null) only drops the reference and never stops it.
        super.onLoadCleared(placeholder);
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        setDrawable(placeholder);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        setResource(null);
        setDrawable(errorDrawable);
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public final void onResourceReady(@NonNull Z obj, @Nullable Transition<? super Z> transition) {
        setResource(obj);
    }

    public AnimatedImageTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * showResource runs before the field changes. A null or non-Animatable resource clears the
     * field, so a later onStart cannot restart an old animation.
     */
    public final void setResource(@Nullable Z resource) {
        showResource(resource);
        if (!(resource instanceof Animatable)) {
            this.animatable = null;
            return;
        }
        Animatable animatable = (Animatable) resource;
        this.animatable = animatable;
        animatable.start();
    }

    public final void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }
}
