/*
 * Runnable that, when run, passes its wished flag and wished-movie entity unchanged to the local
 * data source's toggleWishedMovie; both values are fixed at construction.
 */
package app.movies.favorites;

import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;

public final class ToggleWishedMovieTask implements Runnable {

    public final MovieRepository repository;
    public final boolean wished;
    public final WishedMovie movie;

    public ToggleWishedMovieTask(MovieRepository repository, boolean wished, WishedMovie movie) {
        this.repository = repository;
        this.wished = wished;
        this.movie = movie;
    }

    @Override
    public final void run() {
        repository.localDataSource.toggleWishedMovie(wished, movie);
    }
}
