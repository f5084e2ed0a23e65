/*
 * Runnable that asks the repository's local data source to delete all wished TV shows when run.
 */
package app.movies.favorites;

public final class ClearWishedTvShowsTask implements Runnable {

    public final MovieRepository repository;

    public ClearWishedTvShowsTask(MovieRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        repository.localDataSource.deleteAllWishedTvShows();
    }
}
