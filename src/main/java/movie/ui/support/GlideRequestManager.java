package movie.ui.support;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull A.h_2 lifecycle, @NonNull A.m_2 treeNode,
                               @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    @Override
    public final void r(@NonNull D.e_2 options){
        // Options of any other class are merged into a new GlideRequestOptions through b, so the
        // parent always receives a GlideRequestOptions. Options already of this class pass through
        // unchanged.
        if(options instanceof GlideRequestOptions)
            super.r(options);
        else
            super.r(new GlideRequestOptions().b(options));
    }

    @Override
    @NonNull
    public final RequestManager j(j2.m_2 requestListener) {
        // Adds the listener to w directly and returns this without calling the parent.
        w.add(requestListener);
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder o(@Nullable r.g_2 imageSignature) {
        return (GlideRequestBuilder) super.o(imageSignature);
    }

    @Override
    @NonNull
    @CheckResult
    public final RequestBuilder as(@NonNull Class cls) {
        // Every builder is created here as a GlideRequestBuilder. The casts in l, m and o hold
        // only while the parent builds its builders through as().
        return new GlideRequestBuilder<>(this.n_3, this, cls, this.o);
    }
}
