/*
 * Runnable that asks the repository's local data source to delete all favorite movies when run.
 */
package app.movies.favorites;

public final class ClearFavoriteMoviesTask implements Runnable {

    public final MovieRepository repository;

    public ClearFavoriteMoviesTask(MovieRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        repository.localDataSource.deleteAllFavMovies();
    }
}
