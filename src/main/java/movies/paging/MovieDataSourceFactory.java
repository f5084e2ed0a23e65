/*
 * Builds a fresh MovieDataSource each time the paging library calls create, always with the same
 * service, executor, category and query. Each new source is also posted to sourceLiveData, so
 * observers can reach the current source's loadState and retry after an old source is replaced.
 */
package movies.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.remote.api.MovieService;

import java.util.concurrent.Executor;

import movies.category.MovieCategory;

public final class MovieDataSourceFactory extends DataSource.Factory<Integer, Movie> {
    public final MovieService movieService;
    public final MutableLiveData<MovieDataSource> sourceLiveData = new MutableLiveData<>();

    public final MovieCategory category;
    public final Executor executor;
    public final String query;


    public MovieDataSourceFactory(MovieService movieService, Executor executor, MovieCategory category, String query) {
        this.movieService = movieService;
        this.category = category;
        this.executor = executor;
        this.query = query;
    }

    @Override
    public DataSource<Integer, Movie> create() {
        MovieDataSource movieDataSource = new MovieDataSource(movieService, executor, category, query);
        sourceLiveData.postValue(movieDataSource);
        return movieDataSource;
    }
}
