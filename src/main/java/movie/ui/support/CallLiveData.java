/*
 * Turns a Retrofit Call into LiveData holding an ApiResponse. The call is enqueued the first time
 * an observer becomes active, and either its response or its failure is posted as the value.
 */
package movie.ui.support;

import androidx.lifecycle.LiveData;

import com.torratro.movieshd.data.remote.api.ApiResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallLiveData extends LiveData<ApiResponse<Object>> {

    public final AtomicBoolean started;
    public final Call call;
    public CallLiveData(Call call) {
        super();
        this.started = new AtomicBoolean(false);
        this.call = call;
    }

    @Override
    public final void onActive() {
        super.onActive();
        // The compare-and-set lets only the first activation enqueue, since a Retrofit Call can
        // run only once; later activations see the value already posted.
        if (this.started.compareAndSet(false, true)) {
            this.call.enqueue(new Callback<Object>(){
                @Override
                public final void onResponse(final Call<Object> call, Response<Object> response) {
                    postValue(new ApiResponse<>(response));
                }

                @Override
                public final void onFailure(final Call<Object> call, Throwable throwable) {
                    postValue(new ApiResponse<>(throwable));
                }
            });
        }
    }
}
