/*
 * Runnable that asks the repository's local data source to delete all wished movies when run.
 */
package app.movies.favorites;

public final class ClearWishedMoviesTask implements Runnable {

    public final MovieRepository repository;

    public ClearWishedMoviesTask(MovieRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        repository.localDataSource.deleteAllWishedMovies();
    }
}
