/*
 * Paged source of movies from MovieService. The request depends on category and query: a search
 * for SearchBar, the popular or top-rated list, and otherwise a genre listing. loadInitial fetches
 * page 1 synchronously on the calling thread, while loadAfter enqueues its request and lets
 * LoadAfterCallback deliver the result. Both loads post their progress to loadState and share the
 * retry field, which a failure fills and a success clears.
 */
package movies.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.MoviesResponse;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.remote.api.MovieService;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;

import movies.category.MovieCategory;

public final class MovieDataSource extends PageKeyedDataSource<Integer, Movie> {

    /**
     * Repeats whichever load last failed; the implementations differ in whether that load runs on
     * the executor or on the invoking thread.
     */
    public interface RetryAction {
        void invoke();
    }

    public final MovieService movieService;
    public final Executor executor;

    /**
     * Null until a load fails, and set back to null by the next successful load; otherwise it
     * holds the action that repeats the failed load.
     */
    public RetryAction retry = null;

    /**
     * Status of the latest load: loading when a request starts, then success or an error with a
     * message; postValue lets background threads update it.
     */
    public final MutableLiveData<Resource> loadState = new MutableLiveData<>();

    public final MovieCategory category;
    /**
     * Used only when category is SearchBar; an empty string searches for a fixed term instead.
     */
    public final String query;

    public MovieDataSource(MovieService movieService, Executor executor, MovieCategory category, String query) {
        this.movieService = movieService;
        this.executor = executor;
        this.category = category;
        this.query = query;
    }

    // Genre id sent to the movie service, chosen by the category's position in its enum
    public final int getGenreId(MovieCategory category) {
        // Ordinals without a case, 0 to 2 and any above 21, leave the id at 0; because the choice
        // keys on ordinal, reordering or inserting enum constants changes which id each category
        // sends.
        int genreId = 0;
        switch (category.ordinal()) {
            case 3:
                genreId = 28;
                break;
            case 4:
                genreId = 12;
                break;
            case 5:
                genreId = 16;
                break;
            case 6:
                genreId = 35;
                break;
            case 7:
                genreId = 80;
                break;
            case 8:
                genreId = 99;
                break;
            case 9:
                genreId = 18;
                break;
            case 10:
                genreId = 10751;
                break;
            case 11:
                genreId = 14;
                break;
            case 12:
                genreId = 36;
                break;
            case 13:
                genreId = 27;
                break;
            case 14:
                genreId = 10402;
                break;
            case 15:
                genreId = 9648;
                break;
            case 16:
                genreId = 10749;
                break;
            case 17:
                genreId = 878;
                break;
            case 18:
                genreId = 10770;
                break;
            case 19:
                genreId = 53;
                break;
            case 20:
                genreId = 10752;
                break;
            case 21:
                genreId = 37;
                break;
        }
        return genreId;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> loadInitialParams, @NonNull LoadInitialCallback<Integer, Movie> loadInitialCallback) {
        // Posted before the blocking call so that observers see loading for its whole duration.
        loadState.postValue(Resource.loading(null));

        // The first load always requests page 1 and ignores any initial key held in the params.
        int keyPageIndex = 1;
        Call<MoviesResponse> call;


        // Same request choice as in loadAfter; the two must stay in step so that later pages come
        // from the same listing as page 1.
        if (category == MovieCategory.SearchBar) {
            if (!query.equals("")) {
                call = movieService.getSearchResults(query, keyPageIndex);
            } else {
                call = movieService.getSearchResults("Avengers", keyPageIndex);
            }
        } else {

            if (category == MovieCategory.POPULAR) {
                call = movieService.getPopularMovies(keyPageIndex);
            } else if (category == MovieCategory.TOP_RATED) {
                call = movieService.getTopRatedMovies(keyPageIndex);
            } else {
                // Every category other than SearchBar, POPULAR and TOP_RATED is treated as a
                // genre, and one that getGenreId does not map sends 0.
                int genreId = getGenreId(category);

                call = movieService.getMoviesWithGenreId(keyPageIndex, genreId);

            }
        }

        try {
            // execute() blocks this thread until the response arrives. A non-2xx answer fails
            // like a lost one; a 2xx answer with a null body becomes an empty page.
            Response<MoviesResponse> answer = call.execute();
            if (!answer.isSuccessful()) {
                throw new IOException("error code: " + answer.code());
            }
            MoviesResponse response = answer.body();

            List items = response != null ? response.getMovies() : Collections.emptyList();

            retry = null;

            loadState.postValue(Resource.success(null));
            // A null previous key means there is no page before page 1; the next key 2 is what the
            // first loadAfter receives, and LoadAfterCallback counts on from there.
            loadInitialCallback.onResult(items, null, 2);


        } catch (IOException e) {
            // Only IOException is caught, a non-2xx answer included. The retry repeats loadInitial
            // with the same params and callback.
            retry = new InitialRetry(this, loadInitialParams, loadInitialCallback);

            // The exception message becomes the error text, for example "error code: 500" for a
            // rejected response.
            loadState.postValue(Resource.error(e.getMessage(), null));

        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, Movie> loadCallback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> loadParams, @NonNull LoadCallback<Integer, Movie> loadCallback) {

        loadState.postValue(Resource.loading(null));

        Call<MoviesResponse> call;


        if (category == MovieCategory.SearchBar) {
            if (!query.equals("")) {
                call = movieService.getSearchResults(query, loadParams.key);
            } else {
                call = movieService.getSearchResults("Avengers", loadParams.key);
            }
        } else {

            if (category == MovieCategory.POPULAR) {
                call = movieService.getPopularMovies(loadParams.key);
            } else if (category == MovieCategory.TOP_RATED) {
                call = movieService.getTopRatedMovies(loadParams.key);
            } else {
                int genreId = getGenreId(category);
                call = movieService.getMoviesWithGenreId(loadParams.key, genreId);

            }
        }

        // Returns at once; LoadAfterCallback later posts the result and the next key, or stores a
        // retry.
        call.enqueue(new LoadAfterCallback(this, loadCallback, loadParams));
    }
}
