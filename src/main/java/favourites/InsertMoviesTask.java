/*
 * Writes the held movies through the movies DAO's insertFavMovies when run; MovieInsertListener
 * queues it on the disk executor so the write stays off the main thread.
 */
package favourites;

import com.torratro.movieshd.data.local.model.Movie;

import java.util.List;

public final class InsertMoviesTask implements Runnable {
    private final FavouritesViewModel viewModel;
    private final List<Movie> movies;

    public InsertMoviesTask(FavouritesViewModel viewModel, List<Movie> movies) {
        this.viewModel = viewModel;
        this.movies = movies;
    }

    @Override
    public void run() {
        viewModel.repository.localDataSource.getMovieDatabase().moviesDao().insertFavMovies(movies);
    }
}
