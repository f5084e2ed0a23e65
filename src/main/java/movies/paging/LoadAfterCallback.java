/*
 * Receives the asynchronous result of a next-page request and reports it to the paging callback
 * and to the data source's shared state. On success it hands over the movies and the next page
 * key, clears the data source's retry field and posts success to loadState. On failure it stores a
 * retry action that repeats loadAfter with the same params and callback, and posts an error.
 */
package movies.paging;

import androidx.paging.PageKeyedDataSource;

import com.torratro.movieshd.data.local.model.MoviesResponse;
import com.torratro.movieshd.data.local.model.Resource;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoadAfterCallback implements Callback<MoviesResponse> {

    public final MovieDataSource dataSource;
    public final PageKeyedDataSource.LoadCallback callback;
    public final PageKeyedDataSource.LoadParams params;

    @Override
    public void onFailure(Call<MoviesResponse> call, Throwable t) {
        // A request that threw is retried through the executor, while a non-2xx answer is retried
        // inline; a null throwable falls back to a fixed message.
        this.dataSource.retry = new AfterRetryExecutor(this);
        this.dataSource.loadState.postValue(Resource.error(t != null ? t.getMessage() : "unknown error", null));
    }

    @Override
    public void onResponse(Call<MoviesResponse> call, Response<MoviesResponse> response) {
        if (response.isSuccessful()) {

            List items = response.body() != null ? response.body().getMovies() : Collections.emptyList();

            this.dataSource.retry = null;

            // Pages are numbered consecutively, so after page 2 loads the next key is 3.
            int adjacentPageKey = (int) this.params.key + 1;
            this.callback.onResult(items, adjacentPageKey);

            this.dataSource.loadState.postValue(Resource.success(null));

        } else {
            this.dataSource.retry = new AfterRetryDirect(this);
            this.dataSource.loadState.postValue(Resource.error("error code: " + response.code(), null));
        }

    }

    public LoadAfterCallback(MovieDataSource dataSource, PageKeyedDataSource.LoadCallback callback, PageKeyedDataSource.LoadParams params) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.params = params;
    }
}
