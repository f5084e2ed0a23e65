/*
 * Holds the movie repository for the favourites screen; the fragment and the insert tasks reach
 * the database through it.
 */
package favourites;

import androidx.lifecycle.ViewModel;

import app.movies.favorites.MovieRepository;

public final class FavouritesViewModel extends ViewModel {

    public final MovieRepository repository;

    public FavouritesViewModel(MovieRepository repository) {
        this.repository = repository;
    }

}
