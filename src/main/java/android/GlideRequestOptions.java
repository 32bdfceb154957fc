/*
 * A RequestOptions subclass whose overrides call the superclass and cast the result back to
 * GlideRequestOptions, so chained calls keep this type. Most overrides only forward their
 * arguments. pt goes through ic with true, fu sets mp directly, and clone uses fw_3. applyOptions
 * is a typed alias for qx.
 */
package android;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GlideRequestOptions extends RequestOptions {
    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase pt(@NonNull ResourceTransformation resourceTransformation) {
        // Instead of calling super.pt, this calls ic with true, so the result depends entirely on
        // ic.
        return (GlideRequestOptions) ic(resourceTransformation, true);
    }

    @Override
    @CheckResult
    public final Object clone() throws CloneNotSupportedException {
        // Cloning is delegated to fw_3 rather than Object.clone, so the copy is whatever fw_3
        // produces.
        return (GlideRequestOptions) super.fw_3();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase cr() {
        // Each cast like this assumes the superclass returns this instance or another
        // GlideRequestOptions; any other RequestOptionsBase would throw ClassCastException.
        return (GlideRequestOptions) super.cr();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase dg(int i, int i2) {
        // Both ints are passed through unchanged.
        return (GlideRequestOptions) super.dg(i, i2);
    }

    @Override
    @NonNull
    public final RequestOptionsBase du() {
        return (GlideRequestOptions) super.du();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase ft() {
        return (GlideRequestOptions) super.ft();
    }

    @Override
    @NonNull
    public final RequestOptionsBase fu() {
        // Only sets mp and returns this; nothing from the superclass's fu runs.
        this.mp = true;
        return this;
    }

    @Override
    @CheckResult
    public final RequestOptionsBase fw_3() {
        // Both clone and this method return the result of super.fw_3 cast to this type.
        return (GlideRequestOptions) super.fw_3();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase gh(@NonNull DecodeSetting decodeSetting) {
        // The decode setting is forwarded unchanged.
        return (GlideRequestOptions) super.gh(decodeSetting);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase ig(@NonNull Option option, @NonNull Object obj) {
        // Option and value are passed as a pair, and the value is not type-checked against the
        // option here.
        return (GlideRequestOptions) super.ig(option, obj);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase ir(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.ir(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase ji(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.ji(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase kj(@NonNull Priority priority) {
        return (GlideRequestOptions) super.kj(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase mg() {
        return (GlideRequestOptions) super.mg();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase mp(@NonNull Class cls) {
        // The class argument is raw, so no generic check ties it to any decoded type.
        return (GlideRequestOptions) super.mp(cls);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final RequestOptionsBase ol(@NonNull ResourceTransformation... resourceTransformationArr) {
        // @SafeVarargs is allowed because the method is final; the array is forwarded as given.
        return (GlideRequestOptions) super.ol(resourceTransformationArr);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull RequestOptionsBase<?> options) {
        // Same call as qx but declared to return GlideRequestOptions, so callers need no cast.
        return (GlideRequestOptions) super.qx(options);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase qj() {
        return (GlideRequestOptions) super.qj();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase qt(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.qt(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase qx(@NonNull RequestOptionsBase options) {
        // Overrides the base qx that applyOptions also calls, so both paths return the same
        // result.
        return (GlideRequestOptions) super.qx(options);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase rl() {
        return (GlideRequestOptions) super.rl();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase se(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.se(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase st() {
        return (GlideRequestOptions) super.st();
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestOptionsBase uh(@NonNull Key2 key) {
        // The key is forwarded to super.uh unchanged.
        return (GlideRequestOptions) super.uh(key);
    }
}
