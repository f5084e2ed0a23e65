/*
 * Builds the app's ViewModels for ViewModelProvider and hands each one the MovieRepository given
 * to the factory, so every ViewModel it creates shares that repository. create matches the
 * requested class against a fixed chain of known types and throws for anything else.
 */
package movie.ui.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.movies.favorites.MovieRepository;
import com.torratro.movieshd.ui.tvshowslist.TvShowDetailViewModel;
import com.torratro.movieshd.ui.tvshowslist.TvShowsViewModel;
import details.MovieDetailsViewModel;
import favourites.FavouritesViewModel;
import main.MainViewModel;
import movieslist.MoviesViewModel;
import person.WatchWishViewModel;

public final class AppViewModelFactory implements ViewModelProvider.Factory {

    public final MovieRepository repository;

    public AppViewModelFactory(MovieRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> aClass) {
        // isAssignableFrom is true when the requested class is the listed type or one of its
        // supertypes, so the first matching branch wins; asking for ViewModel.class itself yields
        // a MoviesViewModel.
        if (aClass.isAssignableFrom(MoviesViewModel.class)) {
            return (T) new MoviesViewModel(repository);
        } else if (aClass.isAssignableFrom(FavouritesViewModel.class)) {
            return (T) new FavouritesViewModel(repository);
        } else if(aClass.isAssignableFrom(WatchWishViewModel.class)){
            return (T) new WatchWishViewModel(repository);
        } else if(aClass.isAssignableFrom(MainViewModel.class)){
            return (T) new MainViewModel(repository);
        } else if(aClass.isAssignableFrom(TvShowsViewModel.class)){
            return (T) new TvShowsViewModel(repository);
        } else if(aClass.isAssignableFrom(TvShowDetailViewModel.class)){
            return (T) new TvShowDetailViewModel(repository);
        } else if(aClass.isAssignableFrom(MovieDetailsViewModel.class)){
            return (T) new MovieDetailsViewModel(repository);
        }
        // Reached only when no branch matched; the message names the requested class.
        throw new IllegalArgumentException("Unknown ViewModel class: " + aClass.getName());
    }
}
