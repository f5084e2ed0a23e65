/*
 * Shared holder of the local data source, remote components and executors, which the favorites
 * tasks and observers read through its public fields. getInstance creates one shared instance
 * lazily, using double-checked locking on the volatile field.
 */
package app.movies.favorites;

import com.torratro.movieshd.data.local.MoviesLocalDataSource;

import movie.ui.support.AppExecutors;

import remote.RepositoryComponents;

public final class MovieRepository {

    public static volatile MovieRepository instance;

    public final AppExecutors appExecutors;

    public final RepositoryComponents remoteDataSource;

    public final MoviesLocalDataSource localDataSource;

    public MovieRepository(MoviesLocalDataSource moviesLocalDataSource, RepositoryComponents remoteDataSource, AppExecutors appExecutors) {
        this.localDataSource = moviesLocalDataSource;
        this.remoteDataSource = remoteDataSource;
        this.appExecutors = appExecutors;
    }

    /**
     * Arguments matter only on the call that creates the instance; later calls return the existing
     * one and ignore whatever they pass.
     */
    public static MovieRepository getInstance(MoviesLocalDataSource localDataSource, RepositoryComponents remoteDataSource, AppExecutors appExecutors) {
        if (instance == null) {
            synchronized (MovieRepository.class) {
                if (instance == null) {
                    instance = new MovieRepository(localDataSource, remoteDataSource, appExecutors);
                }
            }
        }
        return instance;
    }
}
