/*
 * Subclasses Glide's RequestBuilder so every chained option call returns GlideRequestBuilder
 * instead of the parent type, letting calls chain without casts. Each override only delegates to
 * the parent and narrows the result. The casts hold because the parent returns either this builder
 * or a copy made through clone, which keeps the runtime class. GlideRequestManager.as creates the
 * instances.
 */
package movie.ui.support;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * GlideRequestManager.as passes its own Glide, itself and its context, along with the class of
     * resource to deliver.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Merges the given options into this builder's options; values set in the argument override
     * those already set here.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(baseRequestOptions);
    }

    /**
     * Turns off the transition animation when the loaded resource is shown.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    /**
     * resourceId must be a drawable resource; it is shown while the load is in progress.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Both load overrides store the model through the parent, which returns this same
        // builder.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }


    @Override
    @CheckResult
    public final GlideRequestBuilder<TranscodeType> clone() {
        // One clone serves RequestBuilder's, BaseRequestOptions' and Object's clone.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> cls) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(cls);
    }

    /**
     * Applies the given transformation to each decoded bitmap.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Chooses how the source image is scaled down while decoding, before any transformation runs.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Keeps Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn on a
     * software canvas.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (GlideRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Scales so the image fills the target, then crops what overflows.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * Shrinks the image only as needed to fit inside the target, never enlarging it.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> centerInside() {
        return (GlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    /**
     * Crops to a centred circle, leaving the corners transparent.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    /**
     * Loads at exactly width by height pixels instead of the target view's measured size.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Scales up or down until the whole image fits inside the target.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * Stores value under option in this builder's options.
     */
    @Override
    @CheckResult
    @NonNull
    public final <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The key becomes part of the cache key, so changing it makes Glide treat the same model as a
     * new entry.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    /**
     * Like centerCrop, but resource types without a matching transformation load untransformed.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Appends the listener to any already set, rather than replacing them.
     */
    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }
}
