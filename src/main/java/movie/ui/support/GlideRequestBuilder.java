package movie.ui.support;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Each override delegates to the parent and casts back to GlideRequestBuilder, so chained calls
 * keep this type. The casts hold only while the parent returns an object of this class.
 */
public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder {
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> b(@NonNull D.a_2<?> baseRequestOptions) {
        return (GlideRequestBuilder) super.b(baseRequestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder h() {
        return (GlideRequestBuilder) super.h();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> q(@DrawableRes int i) {
        return (GlideRequestBuilder) super.q(i);
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder E(@Nullable Object obj) {
        // E and load store the model in S and set U without calling the parent, and both return
        // this same builder.
        S = obj;
        U = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder load(@Nullable String str) {
        S = str;
        U = true;
        return this;
    }


    @Override
    @CheckResult
    public final RequestBuilder B_3() {
        return (GlideRequestBuilder) super.B_3();
    }

    @Override
    @CheckResult
    public final D.a_2 d_4() {
        // d_4 and clone both go through B_3, so all three return the same kind of copy.
        return (GlideRequestBuilder) super.B_3();
    }

    @Override
    @CheckResult
    public final Object clone() {
        return (GlideRequestBuilder) super.B_3();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 e(@NonNull Class cls) {
        return (GlideRequestBuilder) super.e(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 f(@NonNull n.l_2 imageTransformation) {
        return (GlideRequestBuilder) super.f(imageTransformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 g(@NonNull u.i_2 imageDecoder) {
        return (GlideRequestBuilder) super.g(imageDecoder);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 p(int i, int i2) {
        return (GlideRequestBuilder) super.p(i, i2);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 r() {
        return (GlideRequestBuilder) super.r();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 t(@NonNull k.h_2 optionKey, @NonNull Object y) {
        return (GlideRequestBuilder) super.t(optionKey, y);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 u(@NonNull G.b imageTarget) {
        return (GlideRequestBuilder) super.u(imageTarget);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 v() {
        return (GlideRequestBuilder) super.v();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 y() {
        return (GlideRequestBuilder) super.y();
    }

    @Override
    @CheckResult
    @NonNull
    public final void z(@Nullable D.d_2 requestListener) {
        // This override returns nothing, so unlike the others it cannot be chained.
        super.z(requestListener);
    }
}
