/*
 * Loads TV shows page by page from MovieService for one fixed category or search text, and chooses
 * the endpoint the same way in loadInitial and loadAfter. The first page is fetched synchronously
 * on the calling thread, and later pages asynchronously through enqueue. Pages only grow forward,
 * so loadBefore does nothing. Each load posts loading and then success or error to networkState.
 * On failure it stores a retryCallback that reruns the same load with the same parameters, and a
 * success clears it.
 */
package com.torratro.movieshd.ui.tvshowslist;

import movies.category.MovieCategory;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.local.model.TvShowsResponse;
import com.torratro.movieshd.data.remote.api.MovieService;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Data source responsible for fetching data from the network and informing the PagedList about them.
 */
public class TvShowsPageKeyedDataSource extends PageKeyedDataSource<Integer, TvShow> {

    private final MovieService movieService;
    private final MovieCategory sortBy;
    private String search;

    /**
     * Used by the retry callbacks for failed network calls and failed first loads to rerun the
     * load on another thread.
     */
    final Executor networkExecutor;

    // keep a function reference for the retry event
    public RetryCallback retryCallback = null;

    // keep a Resource LiveData to status to the UI
    public MutableLiveData<Resource> networkState = new MutableLiveData<>();

    /**
     * Page keys start at 1: the first load asks for page 1 and hands 2 on as the next key.
     */
    private static final int FIRST_PAGE = 1;


    public TvShowsPageKeyedDataSource(MovieService movieService, Executor executor, MovieCategory sortBy, String search) {
        this.movieService = movieService;
        this.networkExecutor = executor;
        this.sortBy = sortBy;
        this.search = search;
    }

    /**
     * Maps each genre category to the integer id that the genre endpoint takes, and any category
     * not listed gives 0. Both loads call it only after search, popular and top rated have been
     * routed to their own endpoints.
     */
    public int getGenreId(MovieCategory sortBy) {
        switch (sortBy) {
            case Action:
                return 28;
            case Adventure:
                return 12;
            case Animation:
                return 16;
            case Comedy:
                return 35;
            case Crime:
                return 80;
            case Documentary:
                return 99;
            case Drama:
                return 18;
            case Family:
                return 10751;
            case Fantasy:
                return 14;
            case History:
                return 36;
            case Horror:
                return 27;
            case Music:
                return 10402;
            case Mystery:
                return 9648;
            case Romance:
                return 10749;
            case SciFiction:
                return 878;
            case TvMovie:
                return 10770;
            case Thriller:
                return 53;
            case War:
                return 10752;
            case Western:
                return 37;
            default:
                return 0;
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, TvShow> loadCallback) {
        // ignored, since we only ever append to our initial load
    }

    @Override
    public void loadAfter(@NonNull final LoadParams<Integer> params, @NonNull final LoadCallback<Integer, TvShow> callback) {
        // set network value to loading
        networkState.postValue(Resource.loading(null));

        Call<TvShowsResponse> call;

        // get results from api depending on search string
        if (sortBy == MovieCategory.SearchBar) {
            // An empty search still issues a search request, using a fixed query in place of the
            // user's text.
            if (!search.equals("")) {
                call = movieService.getTvShowsSearchResults(search, params.key);
            } else {
                call = movieService.getTvShowsSearchResults("Avengers", params.key);
            }
        } else if (sortBy == MovieCategory.POPULAR) {
            call = movieService.getPopularTvShows(params.key);
        } else if (sortBy == MovieCategory.TOP_RATED) {
            call = movieService.getTopRatedTvShows(params.key);
        } else {
            // Any other category is treated as a genre: Comedy asks for genre 35 on this page.
            call = movieService.getTvShowsWithGenreId(params.key, getGenreId(sortBy));
        }

        // fetch data from the network
        call.enqueue(new Callback<TvShowsResponse>() {
            @Override
            public void onResponse(Call<TvShowsResponse> call, Response<TvShowsResponse> response) {
                if (response.isSuccessful()) {
                    TvShowsResponse body = response.body();
                    // A successful response with no body becomes an empty page rather than a null
                    // list.
                    List<TvShow> tvShows = body != null ? body.getTvShows() : Collections.<TvShow>emptyList();

                    // The retry is cleared on success, and params.key + 1 becomes the next key, so
                    // after page 2 the list asks for page 3.
                    retryCallback = null;

                    // notify the list about newly loaded data
                    callback.onResult(tvShows, params.key + 1);

                    // set back the value to success
                    networkState.postValue(Resource.success(null));
                } else {
                    // A non-2xx reply keeps the same params and callback, so invoking the retry
                    // requests this exact page again.
                    retryCallback = new RetryCallback() {
                        @Override
                        public void invoke() {
                            loadAfter(params, callback);
                        }
                    };
                    networkState.postValue(Resource.error("error code: " + response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<TvShowsResponse> call, Throwable t) {
                // A transport failure stores a retry that reruns the load through the executor,
                // and reports the throwable's message, or a fallback text when it is null.
                retryCallback = new RetryCallback() {
                    @Override
                    public void invoke() {
                        networkExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                loadAfter(params, callback);
                            }
                        });
                    }
                };
                networkState.postValue(Resource.error(t != null ? t.getMessage() : "unknown error", null));
            }

        });
    }

    @Override
    public void loadInitial(@NonNull final LoadInitialParams<Integer> params, @NonNull final LoadInitialCallback<Integer, TvShow> callback) {

        // initial state value: loading
        networkState.postValue(Resource.loading(null));

        Call<TvShowsResponse> call;

        // get results from api depending on the current sorting used
        if (sortBy == MovieCategory.SearchBar) {
            if (!search.equals("")) {
                call = movieService.getTvShowsSearchResults(search, FIRST_PAGE);
            } else {
                call = movieService.getTvShowsSearchResults("Avengers", FIRST_PAGE);
            }
        } else if (sortBy == MovieCategory.POPULAR) {
            call = movieService.getPopularTvShows(FIRST_PAGE);
        } else if (sortBy == MovieCategory.TOP_RATED) {
            call = movieService.getTopRatedTvShows(FIRST_PAGE);
        } else {
            call = movieService.getTvShowsWithGenreId(FIRST_PAGE, getGenreId(sortBy));
        }

        try {
            // execute blocks until the reply arrives, so the first page is delivered before
            // loadInitial returns.
            Response<TvShowsResponse> response = call.execute();
            // A non-2xx answer fails like a lost one and gets the retry below.
            if (!response.isSuccessful()) {
                throw new IOException("error code: " + response.code());
            }
            TvShowsResponse body = response.body();
            List<TvShow> tvShows = body != null ? body.getTvShows() : Collections.<TvShow>emptyList();

            // Success is posted before onResult. The previous key is null because nothing loads
            // before page 1, and 2 is the next key.
            retryCallback = null;
            networkState.postValue(Resource.success(null));
            callback.onResult(tvShows, null, FIRST_PAGE + 1);
        } catch (IOException e) {
            // Both an error code and a lost connection land here, and the stored retry reruns
            // loadInitial on the executor with the same params and callback.
            retryCallback = new RetryCallback() {
                @Override
                public void invoke() {
                    networkExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            loadInitial(params, callback);
                        }
                    });
                }
            };
            networkState.postValue(Resource.error(e.getMessage(), null));
        }

    }

    /**
     * Invoked with no arguments to rerun the last failed load.
     */
    public interface RetryCallback {
        void invoke();
    }
}
