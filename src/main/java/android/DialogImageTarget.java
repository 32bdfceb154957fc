/*
 * Receives a Drawable load for an image shown inside a dialog. The image view is hidden when
 * loading starts. When the drawable arrives, the view is sized to fit within targetWidth by
 * targetHeight while keeping the image's proportions, the drawable is set on it and the view is
 * shown again. The dialog window is then switched to wrap its content, so it resizes around the
 * new view. Clearing the load puts the placeholder back into the view.
 */
package android;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DialogImageTarget extends CustomTarget<Drawable> {
    public final int targetWidth;

    public final int targetHeight;

    public final ImageView imageView;

    public final Dialog dialog;

    public DialogImageTarget(final int targetWidth, final int targetHeight, final ImageView imageView, final Dialog dialog) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public final void onLoadStarted(final Drawable placeholder) {
        this.imageView.setVisibility(View.GONE);
    }

    // Scales the image view to fit the target size, then lets the dialog wrap its content.
    @Override
    public final void onResourceReady(final Drawable resource, final Transition<? super Drawable> transition) {
        final int intrinsicWidth = resource.getIntrinsicWidth();
        final int intrinsicHeight = resource.getIntrinsicHeight();
        // A drawable without an intrinsic size reports -1, so it keeps its existing layout params.
        // Requiring both sides to be positive also avoids dividing by zero.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // The smaller ratio makes the image fit inside the box. A 200x100 image in a 100x100
            // target gives ratios 0.5 and 1.0, so 0.5 is used and the view becomes 100x50.
            final float scale = Math.min(((float) this.targetWidth) / ((float) intrinsicWidth),
                    ((float) this.targetHeight) / ((float) intrinsicHeight));
            final var lp = this.imageView.getLayoutParams();
            // Rounding can give 0 for a very thin image, so each side is clamped to at least one
            // pixel.
            lp.width = Math.max(1, Math.round(intrinsicWidth * scale));
            lp.height = Math.max(1, Math.round(intrinsicHeight * scale));
            this.imageView.setLayoutParams(lp);
        }
        this.imageView.setImageDrawable(resource);
        this.imageView.setVisibility(View.VISIBLE);
        final var window = this.dialog.getWindow();
        if (window != null) {
            final var wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
    }

    @Override
    public final void onLoadCleared(final Drawable placeholder) {
        this.imageView.setImageDrawable(placeholder);
    }
}
