/*
 * Shows a loaded resource on its ImageView; setResource casts to Bitmap, so any other type throws
 * ClassCastException.
 */
package android;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageViewTarget extends AnimatedImageTarget {

    public ImageViewTarget(ImageView v) {
        super(v);
    }

    @Override
    public final void showResource(Object resource) {
        ((ImageView) view).setImageBitmap((Bitmap) resource);
    }
}
