/*
 * Configures the wrapped ImageView when a load finishes. Both callbacks first apply the stored
 * scale type. Only the failure path then swaps in the fallback drawable.
 */
package android;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Applies a scale type to an {@link android.widget.ImageView} when a bitmap is ready and
 * shows a fallback drawable when loading fails.
 *
 * @see android.widget.ImageView.ScaleType
 */
public final class ImageViewBitmapTarget implements RequestListener<Bitmap> {
  public final ImageView view;
  public final ImageView.ScaleType scaleType;
  public final Drawable placeholder;

  public ImageViewBitmapTarget(ImageView view, ImageView.ScaleType scaleType, Drawable placeholder) {
    this.view = view;
    this.scaleType = scaleType;
    this.placeholder = placeholder;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
    view.setScaleType(scaleType);
    view.setImageDrawable(placeholder);
    // The failure callback always reports true after showing the placeholder.
    return true;
  }

  @Override
  public final boolean onResourceReady(Bitmap o, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
    // On success only the scale type is applied to the view.
    view.setScaleType(scaleType);
    // false lets Glide hand the bitmap to the target as usual.
    return false;
  }
}
