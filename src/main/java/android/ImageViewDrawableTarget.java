/*
 * Image target that shows a loaded Drawable directly in its ImageView.
 */
package android;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public final class ImageViewDrawableTarget extends AnimatedImageTarget {
  public ImageViewDrawableTarget(ImageView view) {
    super(view);
  }

  @Override
  public final void showResource(@Nullable Object resource) {
    // A non-Drawable resource throws ClassCastException here. A null resource clears the image.
    ((ImageView) this.view).setImageDrawable((Drawable) resource);
  }
}
