/*
 * Checks the movie details path and the Room schema under Robolectric. await attaches a permanent
 * observer to a LiveData and polls with waitFor until the first value arrives. details feeds a
 * service LiveData into a MediatorLiveData through MovieResponseObserver and returns both the
 * resulting Resource and the raw ApiResponse. The first test writes a favourite row on a worker
 * thread before loading its details, so the merged movie can carry the local flag, and then checks
 * three failing requests. The second test builds its own in-memory database to check key
 * replacement, the genre round trip and the search cap.
 */
package com.torratro.movieshd.data;

import static movieslist.MoviesGridTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.room.Room;

import com.google.android.gms.internal.measurement.ServiceLocator;
import com.torratro.movieshd.StandIns;
import com.torratro.movieshd.data.local.MoviesDatabase;
import com.torratro.movieshd.data.local.dao.MoviesDao;
import com.torratro.movieshd.data.local.model.Genre;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;
import com.torratro.movieshd.data.remote.api.ApiResponse;
import com.torratro.movieshd.data.remote.api.MovieService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.movies.favorites.MovieRepository;
import app.movies.favorites.MovieResponseObserver;

/** The repository's remote path (Retrofit client, call adapter, ApiResponse) and Room's keys, converters and search. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    /**
     * Returns the first value the LiveData delivers, which can be one it already held when
     * observed. The observer is never removed, so later emissions only grow the private list and
     * are ignored.
     */
    static <T> T await(LiveData<T> data) {
        List<T> seen = new ArrayList<>();
        data.observeForever(seen::add);
        waitFor("a value", () -> !seen.isEmpty());
        return seen.get(0);
    }

    /** Loads one movie's details the way the details screen joins them, returning the answer and the resource. */
    static Object[] details(MovieService service, MovieRepository repository, long id) {
        // The answer LiveData is kept so its last ApiResponse can be read after the mediator has
        // emitted; the caller gets the Resource at index 0 and the ApiResponse at index 1.
        LiveData<ApiResponse<Movie>> answer = service.getMovieDetails(id);
        MediatorLiveData<Resource<Movie>> result = new MediatorLiveData<>();
        result.addSource(answer, new MovieResponseObserver(repository, result, id));
        // Blocks until MovieResponseObserver puts the first Resource into the mediator.
        Resource<Movie> resource = await(result);
        return new Object[]{resource, answer.getValue()};
    }

    @Test
    public void detailsCarryLocalFlagsAndErrorsBecomeErrorResources() throws Exception {
        StandIns.start();
        MovieRepository repository = ServiceLocator.provideMovieRepository(RuntimeEnvironment.getApplication());
        MovieService service = ServiceLocator.createMovieService();
        Movie favourite = new Movie();
        favourite.setId(1001);
        // Room rejects database access on the main thread by default, so the write runs on its own
        // thread. join makes the row exist before details are requested.
        Thread write = new Thread(() -> repository.localDataSource.favoriteMovie(favourite));
        write.start();
        write.join();

        // Id 1001 matches the favourite just written, so the SUCCESS resource is expected to
        // report isFavorite true.
        Object[] ok = details(service, repository, 1001);
        // The repository and its database are one per JVM: leave no row for other tests.
        Thread clean = new Thread(() -> repository.localDataSource.unfavoriteMovie(favourite));
        clean.start();
        clean.join();
        Resource<?> resource = (Resource<?>) ok[0];
        assertEquals(Resource.Status.SUCCESS, resource.status);
        Movie movie = (Movie) resource.data;
        assertEquals("The Glass Harbor", movie.getTitle());
        assertEquals("2019-11-02", movie.getReleaseDate());
        assertTrue(movie.isFavorite());
        assertFalse(movie.getTrailersResponse().getTrailers().isEmpty());
        assertNotNull(movie.getSimilarmovies().getMovies());
        assertFalse(movie.getGenres().isEmpty());

        // failNext(1) and dropNext(1) are each called just before the one details call they are
        // meant for, and 999999 is an id with no answer; all three must give an ERROR resource and
        // an ApiResponse whose body is null.
        StandIns.failNext(1);
        Object[] failed = details(service, repository, 1001);
        StandIns.dropNext(1);
        Object[] dropped = details(service, repository, 1001);
        Object[] unknown = details(service, repository, 999999);
        for (Object[] error : new Object[][]{failed, dropped, unknown}) {
            assertEquals(Resource.Status.ERROR, ((Resource<?>) error[0]).status);
            assertNull(((ApiResponse<?>) error[1]).body);
        }
    }

    /**
     * Builds an unsaved Movie with only the id and title set; every other field keeps Movie's
     * default.
     */
    static Movie movie(long id, String title) {
        Movie movie = new Movie();
        movie.setId(id);
        movie.setTitle(title);
        return movie;
    }

    @Test
    public void roomKeepsIdsAsKeysGenresAndSearchLimits() {
        // A fresh in-memory database, so these rows never reach the repository's shared database;
        // allowMainThreadQueries lets the DAO calls run directly on the test thread.
        MoviesDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MoviesDatabase.class).allowMainThreadQueries().build();
        MoviesDao dao = db.moviesDao();
        Movie first = movie(1, "Star 1");
        first.setGenres(Collections.singletonList(new Genre(28, "Action")));
        dao.favoriteMovie(first);
        // favoriteMovie with an existing id keeps the first row: the title is still "Star 1"
        // afterwards. insertFavMovies below does replace it, turning the title into "Star 2".
        dao.favoriteMovie(movie(1, "Other"));
        assertEquals("Star 1", dao.isFavourite(1).getTitle());
        // The genre list survives the write and the read, so Room's converter stores and restores
        // it.
        assertEquals("Action", dao.isFavourite(1).getGenres().get(0).getName());
        dao.insertFavMovies(Collections.singletonList(movie(1, "Star 2")));
        assertEquals("Star 2", dao.isFavourite(1).getTitle());
        // Ids 3 to 8 add six rows, so with id 1 the table holds seven titles, all containing
        // "Star".
        for (int i = 3; i <= 8; i++) {
            dao.favoriteMovie(movie(i, "Star " + i));
        }
        // A watched movie with id 50 lives in its own table: isFavourite(50) stays null while the
        // watched DAO finds it.
        WatchedMovie watched = new WatchedMovie();
        watched.setId(50);
        db.watchedMoviesDao().setWatchedMovie(watched);
        assertNull(dao.isFavourite(50));
        assertNotNull(db.watchedMoviesDao().isWatchedMovie(50));
        // All seven titles contain "Star", yet the search returns 5 while the empty query returns
        // all 7, so a non-empty search is capped at five rows. "r 4" matches inside a word and
        // finds only "Star 4".
        assertEquals(5, await(dao.searchMoviesInFav("Star")).size());
        assertEquals(7, await(dao.searchMoviesInFav("")).size());
        assertEquals(1, await(dao.searchMoviesInFav("r 4")).size());
        db.close();
    }
}
