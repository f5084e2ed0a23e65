/*
 * A ViewModel with one final field, the MovieRepository given at construction; it has no logic of
 * its own.
 */
package main;

import androidx.lifecycle.ViewModel;

import app.movies.favorites.MovieRepository;

/**
 * The view model AppViewModelFactory makes for MainViewModel requests: it holds the repository.
 */
public final class MainViewModel extends ViewModel {

    public final MovieRepository repository;

    public MainViewModel(MovieRepository repository) {
        this.repository = repository;
    }
}
