/*
 * Subclasses Glide's RequestOptions so each option call returns GlideRequestOptions and chains
 * without casts. Every override delegates to the parent and narrows the result; the casts hold
 * because the parent returns this object or a clone of it, and clone keeps the runtime class.
 * GlideRequestManager.setRequestOptions converts options of any other class into this one through
 * apply.
 */
package movie.ui.support;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {

    /**
     * Locks these options and makes every later change return a modified copy, leaving this
     * instance as it was.
     */
    @Override
    @NonNull
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public final GlideRequestOptions clone() {
        // One clone serves BaseRequestOptions' and Object's clone.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions decode(@NonNull Class<?> cls) {
        return (GlideRequestOptions) super.decode(cls);
    }

    /**
     * Applies the given transformation to every bitmap loaded with these options.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Sets how images are scaled down while decoding.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    /**
     * Turns off the transition animation when the resource is displayed.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    public final GlideRequestOptions lock() {
        // The parent marks these options locked and returns this same object.
        return (GlideRequestOptions) super.lock();
    }

    /**
     * Fills the target and crops the overflow.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    /**
     * Shrinks to fit inside the target but never enlarges.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    /**
     * Crops to a centred circle; the corners outside it are left transparent.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * Forces loads to width by height pixels rather than the target's size.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * Drawable resource shown while a load using these options is running.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    /**
     * Scales up or down until the whole image fits.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public final <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * The key joins the cache key, so a new key forces a fresh load of the same model.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * A centre crop that is skipped, not failed, for resource types without a matching
     * transformation.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The return type is narrowed so callers such as GlideRequestManager.setRequestOptions get a
        // GlideRequestOptions without casting.
        return (GlideRequestOptions) super.apply(options);
    }
}
