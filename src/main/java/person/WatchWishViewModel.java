/*
 * A ViewModel holding one final MovieRepository reference; SaveWatchedMoviesTask and
 * SaveWatchedShowsTask reach the database through it.
 */
package person;

import androidx.lifecycle.ViewModel;

import app.movies.favorites.MovieRepository;

/**
 * The Watched and Wishlist screens' view model (AppViewModelFactory creates it): holds the
 * repository their pages, searches and restore tasks use.
 */
public final class WatchWishViewModel extends ViewModel {
    public final MovieRepository repository;

    public WatchWishViewModel(MovieRepository repository) {
        this.repository = repository;
    }
}
