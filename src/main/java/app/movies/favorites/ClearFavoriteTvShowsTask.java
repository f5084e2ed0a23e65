/*
 * Runnable that asks the repository's local data source to delete all favorite TV shows when run.
 */
package app.movies.favorites;

public final class ClearFavoriteTvShowsTask implements Runnable {

    public final MovieRepository repository;

    public ClearFavoriteTvShowsTask(MovieRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        repository.localDataSource.deleteAllFavoriteTvShows();
    }
}
