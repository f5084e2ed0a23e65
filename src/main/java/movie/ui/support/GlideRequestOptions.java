package movie.ui.support;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Each override calls the parent and casts the result to GlideRequestOptions, so chained calls
 * keep this type. The casts hold only while the parent returns a GlideRequestOptions.
 */
public final class GlideRequestOptions extends D.e_2 {

    @Override
    @NonNull
    public final D.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    @CheckResult
    public final Object clone() {
        // clone delegates to d_4, so both give the same result.
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    @CheckResult
    public final D.a_2 d_4() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 e(@NonNull Class cls) {
        return (GlideRequestOptions) super.e(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 f(@NonNull n.l_2 imageTransformation) {
        return (GlideRequestOptions) super.f(imageTransformation);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 g(@NonNull u.i_2 imageDecoder) {
        return (GlideRequestOptions) super.g(imageDecoder);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    @NonNull
    public final D.a_2 k() {
        // Unlike the other overrides, this one does not call the parent. It only sets G_3 and
        // returns this same object.
        G_3 = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 p(int i, int i2) {
        return (GlideRequestOptions) super.p(i, i2);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 q(@DrawableRes int i) {
        return (GlideRequestOptions) super.q(i);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 t(@NonNull k.h_2 optionKey, @NonNull Object value) {
        return (GlideRequestOptions) super.t(optionKey, value);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 u(@NonNull G.b imageTarget) {
        return (GlideRequestOptions) super.u(imageTarget);
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 v() {
        return (GlideRequestOptions) super.v();
    }

    @Override
    @CheckResult
    @NonNull
    public final D.a_2 y() {
        return (GlideRequestOptions) super.y();
    }

    @Override
    @CheckResult
    @NonNull
    public final GlideRequestOptions b(@NonNull D.a_2<?> options) {
        // The return type is narrowed so callers such as GlideRequestManager.r get a
        // GlideRequestOptions without casting.
        return (GlideRequestOptions) super.b(options);
    }
}
