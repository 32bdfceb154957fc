/*
 * Loads poster images with Glide into one of two stacked ImageViews, picking the target view from
 * showPrimaryFirst. load throttles requests: it skips the image already shown, keeps only the
 * latest URL, and defers it with a posted Runnable until nextAllowedTime passes. loadNow then
 * starts the request. currentKey marks the request in flight, and Glide results for any other key
 * are ignored, so a late result cannot replace a newer one.
 */
package android;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.beldero.base.App;
import com.beldero.shark.SharkSecrets;

public final class CrossFadeImageLoader {
    public final ImageView primaryView;
    public final ImageView secondaryView;
    /**
     * When true, the next image goes into secondaryView and primaryView is the one hidden.
     */
    public boolean showPrimaryFirst = true;

    /**
     * Compared with each new key so that an image already shown is not loaded again. Keys add a
     * suffix for thumbnails, so one URL in both sizes counts as two images.
     */
    public String loadedKey;
    /**
     * Key of the request in flight, or null when there is none. It is cleared on failure or when
     * the requested image turns out to be already loaded.
     */
    public String currentKey;
    public String pendingUrl;
    public boolean thumbnail;
    /**
     * Requests arriving before this uptime are deferred until it passes.
     */
    public long nextAllowedTime;
    public final Runnable delayedLoad = new Runnable() {
        @Override
        public void run() {
            String url = pendingUrl;
            if (url != null) loadNow(url, thumbnail);
        }
    };

    public CrossFadeImageLoader(ImageView primaryView, ImageView secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        // Both views start fully transparent.
        primaryView.setAlpha(0f);
        secondaryView.setAlpha(0f);
    }

    public final void load(String url, boolean thumbnail) {
        if (TextUtils.isEmpty(url)) return;
        String key = new StringBuilder(url)
                .append(thumbnail ? SharkSecrets.decodeInts(new int[]{57528,22974,37417,50593,1081}, 483629890) : "")
                .toString();
        // Skips the request when that image is already shown and nothing newer is in flight.
        if (key.equals(loadedKey) && currentKey == null) return;

        pendingUrl = url;
        this.thumbnail = thumbnail;
        // Removing the old callback means only the latest URL loads after the wait, so three calls
        // during the wait give one load.
        primaryView.removeCallbacks(delayedLoad);

        long delay = nextAllowedTime - SystemClock.uptimeMillis();
        // If nextAllowedTime is 500 ms ahead, the load is posted for 516 ms, 16 ms past the limit.
        if (delay > 0) primaryView.postDelayed(delayedLoad, delay + 16L);
        else loadNow(url, thumbnail);
    }

    public final void loadNow(String url, boolean thumbnail) {
        String key = new StringBuilder(url)
                .append(thumbnail ? SharkSecrets.decodeInts(new int[]{57528,22974,37417,50593,1081}, 483629890) : "")
                .toString();
        if (key.equals(loadedKey)) {
            currentKey = null;
            return;
        }

        currentKey = key;
        final ImageView show;
        final ImageView hide;
        if (showPrimaryFirst) {
            show = secondaryView;
            hide = primaryView;
        } else {
            show = primaryView;
            hide = secondaryView;
        }

        Object model = PosterLoader.parseSourceUrl(url);
        if (model == null) return;

        RequestOptions rawOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate();

        // Thumbnails are decoded at 160x90, center-cropped and blurred; full images are decoded at
        // 1280x720 and center-cropped.
        final RequestOptions options = thumbnail
                ? rawOptions.override(160, 90)
                .transform(new CenterCrop(), new BlurTransform())
                : rawOptions.override(1280, 720)
                .transform(new CenterCrop());

        final ImageView callbackTarget = show;
        final ImageView callbackOther = hide;
        Glide.with(App.instance)
                .load(model)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object m, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // Clears currentKey only if no newer request has replaced it.
                        if (key.equals(currentKey)) {
                            currentKey = null;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable value, @NonNull Object m, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // A result for a request that is no longer current is discarded, so it
                        // cannot overwrite a newer image.
                        if (!key.equals(currentKey)) return false;
                        callbackTarget.post(new AnimateSwapTask(new SwapState(CrossFadeImageLoader.this, callbackTarget, callbackOther, key)));
                        return false;
                    }
                })
                .into(show);
    }

    /**
     * One finished load handed to AnimateSwapTask: the loader, the view that got the image, the
     * view to fade out and the load's key.
     */
    public static final class SwapState {
        public final CrossFadeImageLoader owner;
        public final ImageView primary;
        public final ImageView secondary;
        public final String key;

        public SwapState(CrossFadeImageLoader owner, ImageView primary, ImageView secondary, String key) {
            this.owner = owner;
            this.primary = primary;
            this.secondary = secondary;
            this.key = key;
        }
    }
}
