/*
 * Wraps the image-loading RequestBuilder so that every fluent call hands back this typed subclass,
 * which keeps the TranscodeType parameter through a chain of calls. Each override delegates to the
 * superclass, or to loadGeneric or transformInternal, and casts the result back to this class.
 * Those casts depend on the superclass returning this builder or a copy of it. Options, listeners
 * and the load model all pile up on one builder until it is used, and clone or copy give a
 * separate builder to branch from.
 */
package android;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * TranscodeType appears in no signature except clone, so it only tags the builder's expected
 * resource type at compile time.
 */
public final class TypedRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * Every argument goes straight to the superclass, and cls is a raw Class, so nothing here
     * checks it against TranscodeType.
     */
    public TypedRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull RequestManager requestManager, @NonNull Class cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder addListener(@Nullable ResourceCallback resourceCallback) {
        return (TypedRequestBuilder) super.addListener(resourceCallback);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder apply(@NonNull BaseRequestOptions baseRequestOptions) {
        return (TypedRequestBuilder) super.apply(baseRequestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions applyOptions(@NonNull BaseRequestOptions baseRequestOptions) {
        return (TypedRequestBuilder) super.apply(baseRequestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder listener(@Nullable ResourceCallback resourceCallback) {
        return (TypedRequestBuilder) super.listener(resourceCallback);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder load(@Nullable Object obj) {
        // Both load overloads go through the same loadGeneric call, so a String model takes the
        // same path as any other object and only the static type at the call site differs.
        return (TypedRequestBuilder) loadGeneric(obj);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder load(@Nullable String str) {
        return (TypedRequestBuilder) loadGeneric(str);
    }

    @Override
    @CheckResult
    public final TypedRequestBuilder<TranscodeType> clone() {
        // clone returns the generic subclass type, so callers need no cast here, unlike the other
        // overrides, which declare base return types.
        return (TypedRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions transform(@NonNull ResourceTransformation resourceTransformation) {
        // Unlike the other option overrides, this skips super.transform and calls
        // transformInternal directly, passing true as its second argument.
        return (TypedRequestBuilder) transformInternal(resourceTransformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (TypedRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions dontAnimate() {
        return (TypedRequestBuilder) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions circleCrop() {
        return (TypedRequestBuilder) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions centerCrop() {
        return (TypedRequestBuilder) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions fitCenter() {
        return (TypedRequestBuilder) super.fitCenter();
    }

    @Override
    @NonNull
    public final BaseRequestOptions dontTransition() {
        // The flag is set on this instance, and the method returns this, with no superclass call
        // and no cast.
        this.transitionDisabled = true;
        return this;
    }

    @Override
    @CheckResult
    public final BaseRequestOptions copy() {
        // copy goes through clone, so it yields an independent builder of this subclass rather
        // than a base options object.
        return clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (TypedRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions override(int i, int i2) {
        return (TypedRequestBuilder) super.override(i, i2);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions placeholder(@Nullable Drawable drawable) {
        return (TypedRequestBuilder) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions error(@Nullable Drawable drawable) {
        return (TypedRequestBuilder) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions signature(@NonNull Key2 key2) {
        return (TypedRequestBuilder) super.signature(key2);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions as(@NonNull Class cls) {
        return (TypedRequestBuilder) super.as(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions dontTransform() {
        return (TypedRequestBuilder) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (TypedRequestBuilder) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions centerInside() {
        DownsampleStrategy.CenterInside strategy = DownsampleStrategy.CENTER_INSIDE;
        // Built from optionalTransform with a CenterInsideTransformation; scaleOnlyOrNoTransform
        // is then set on the options object that call returned, not necessarily on this.
        BaseRequestOptions options = optionalTransform(new CenterInsideTransformation());
        options.scaleOnlyOrNoTransform = true;
        // The cast assumes optionalTransform returned a builder of this class.
        return (TypedRequestBuilder) options;
    }

    @Override
    @CheckResult
    @NonNull
    public final BaseRequestOptions priority(@NonNull Priority priority) {
        return (TypedRequestBuilder) super.priority(priority);
    }
}
