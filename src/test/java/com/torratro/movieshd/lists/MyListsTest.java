/*
 * Tests the favourites, watched and wishlist screens opened from the drawer, using rows written
 * straight through the app's DAOs. Each test inserts rows on the disk thread, opens a screen,
 * picks a page and waits until its list shows the expected titles. Taps are checked through the
 * next started activity's class and its extra_movie_id extra. search types into the Search menu
 * item's SearchView, and dialog returns the latest dialog as an AlertDialog for the delete
 * prompts. open, page, titles, cell and the other helpers come from Screens.
 */
package com.torratro.movieshd.lists;

import static com.torratro.movieshd.lists.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;
import com.torratro.movieshd.ui.moviedetails.DetailsActivity;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;
import com.torratro.movieshd.ui.search.SuperRecyclerView;
import com.torratro.movieshd.ui.tvshowslist.TvShowDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/** E1-E3: the three "my list" screens from the drawer, on rows written through the app's DAOs. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    MoviesActivity activity;

    @Before
    public void setUp() {
        activity = launch();
    }

    /**
     * setQuery is given false, so the query is typed without being submitted; idle runs the work
     * the text change starts.
     */
    static void search(MoviesActivity activity, String query) {
        ((SearchView) menuItem(activity, "Search").getActionView()).setQuery(query, false);
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void favouritesTabsListRowsOrTheEmptyMessageAndTapsOpenDetails() {
        disk(() -> {
            db().moviesDao().insertFavMovies(Arrays.asList(movie(new Movie(), 11, "Alpha"), movie(new Movie(), 12, "Beta")));
            return null;
        });
        Fragment screen = open(activity, R.id.nav_my_list);
        assertEquals("My List", activity.getSupportActionBar().getTitle());

        SuperRecyclerView movies = page(screen, 0);
        waitFor("favourite movies", () -> titles(movies).size() == 2);
        assertTrue(titles(movies).containsAll(Arrays.asList("Alpha", "Beta")));
        // The list order is not fixed here, so the expected id is chosen from whichever title is
        // shown first: 11 for Alpha, 12 for Beta.
        cell(movies, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(titles(movies).get(0).equals("Alpha") ? 11L : 12L, details.getLongExtra("extra_movie_id", -1));

        SuperRecyclerView shows = page(screen, 1);
        // The shows page shows its empty text until a row is written. The insert below then
        // reaches the open list without the page being reopened.
        assertEquals("No favourites yet", emptyText(shows));
        disk(() -> {
            db().tvShowDao().insertFavShows(Arrays.asList(show(new TvShow(), 21, "Gamma")));
            return null;
        });
        waitFor("favourite show", () -> titles(shows).equals(Arrays.asList("Gamma")));
        cell(shows, 0).performClick();
        details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvShowDetailActivity.class.getName(), details.getComponent().getClassName());
        // Shows use the same extra_movie_id key as movies, but open TvShowDetailActivity.
        assertEquals(21L, details.getLongExtra("extra_movie_id", -1));
    }

    @Test
    public void favouritesSearchFiltersTheTabAndOutlivesAnEmptyResult() {
        disk(() -> {
            db().moviesDao().insertFavMovies(Arrays.asList(movie(new Movie(), 11, "Alpha"), movie(new Movie(), 12, "Beta")));
            return null;
        });
        Fragment screen = open(activity, R.id.nav_my_list);
        SuperRecyclerView movies = page(screen, 0);
        waitFor("favourite movies", () -> titles(movies).size() == 2);

        search(activity, "Alp");
        waitFor("the search result", () -> titles(movies).equals(Arrays.asList("Alpha")));
        // "zzz" matches neither title, so the tab shows its empty text.
        search(activity, "zzz");
        assertEquals("No favourites yet", emptyText(movies));
        // A later change of the table used to reach the empty result's observer, which cast the
        // placeholder to the list adapter.
        disk(() -> {
            // "zzz Top" matches the query still in the search box, so it has to appear in the
            // filtered tab.
            db().moviesDao().insertFavMovies(Arrays.asList(movie(new Movie(), 13, "zzz Top")));
            return null;
        });
        waitFor("the new match", () -> titles(movies).contains("zzz Top"));
        // Only the search's list reaches the tab: neither the earlier queries nor the unfiltered list.
        sleep(300);
        idle();
        assertEquals(Arrays.asList("zzz Top"), titles(movies));
    }

    @Test
    public void favouritesLongPressDeletesOneAndDeleteAllClearsTheCurrentTab() {
        disk(() -> {
            db().moviesDao().insertFavMovies(Arrays.asList(movie(new Movie(), 11, "Alpha"), movie(new Movie(), 12, "Beta")));
            db().tvShowDao().insertFavShows(Arrays.asList(show(new TvShow(), 21, "Gamma"), show(new TvShow(), 22, "Delta")));
            return null;
        });
        Fragment screen = open(activity, R.id.nav_my_list);
        SuperRecyclerView movies = page(screen, 0);
        waitFor("favourite movies", () -> titles(movies).size() == 2);
        // The first title is kept so the test can check that the deleted row is the one that was
        // long-pressed.
        String first = titles(movies).get(0);
        assertTrue("long press consumed", cell(movies, 0).performLongClick());
        assertEquals("Delete: " + first, shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("one left", () -> titles(movies).size() == 1 && !titles(movies).contains(first));

        SuperRecyclerView shows = page(screen, 1);
        waitFor("favourite shows", () -> titles(shows).size() == 2);
        assertTrue("long press consumed", cell(shows, 0).performLongClick());
        // The long-press prompt on the shows page is dismissed, so the dialog that "Delete All"
        // opens becomes the latest one.
        dialog().dismiss();
        clickMenu(activity, "Delete All");
        assertEquals("Delete all shows", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // "Delete All" on the shows page clears only the shows; one movie is still left after the
        // earlier long-press delete.
        assertEquals("No favourites yet", emptyText(shows));
        assertEquals(0, (int) disk(() -> db().tvShowDao().getAllFavoriteShowsList().size()));
        assertEquals(1, (int) disk(() -> db().moviesDao().getAllFavoriteMoviesList().size()));
    }

    @Test
    public void watchedTabsListSearchAndOpenDetails() {
        disk(() -> {
            db().watchedMoviesDao().insertWatchedMovies(Arrays.asList(movie(new WatchedMovie(), 31, "Seen It"), movie(new WatchedMovie(), 32, "Other")));
            return null;
        });
        Fragment screen = open(activity, R.id.nav_watched);
        assertEquals("Watched", activity.getSupportActionBar().getTitle());
        SuperRecyclerView movies = page(screen, 0);
        waitFor("watched movies", () -> titles(movies).size() == 2);
        search(activity, "Seen");
        waitFor("the search result", () -> titles(movies).equals(Arrays.asList("Seen It")));
        cell(movies, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(31L, details.getLongExtra("extra_movie_id", -1));

        SuperRecyclerView shows = page(screen, 1);
        // The watched shows page has its own empty text, "No Data", not the favourites one.
        assertEquals("No Data", emptyText(shows));
        disk(() -> {
            db().watchedTvShowDao().insertWatchedShows(Arrays.asList(show(new WatchedTvShow(), 41, "Seen Show")));
            return null;
        });
        waitFor("watched show", () -> titles(shows).equals(Arrays.asList("Seen Show")));
        cell(shows, 0).performClick();
        assertEquals(41L, shadowOf(activity).getNextStartedActivity().getLongExtra("extra_movie_id", -1));
    }

    @Test
    public void aSearchOnTheShowsTabShownAgainFiltersTheShows() {
        disk(() -> {
            db().wishedMoviesDao().insertWishedMovies(Arrays.asList(movie(new WishedMovie(), 51, "Want One")));
            db().wishedTvShowDao().insertWishedTvShows(Arrays.asList(show(new WishedTvShow(), 61, "Want Show"), show(new WishedTvShow(), 62, "Other Show")));
            return null;
        });
        // Opens the wishlist on its shows page and waits for both shows before leaving for the
        // watched screen.
        waitFor("wished shows", () -> titles(page(open(activity, R.id.nav_wishlist), 1)).size() == 2);
        open(activity, R.id.nav_watched);
        // Going back returns to the wishlist screen, which rebuilds its pager.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // Back on the wishlist, the pager rebuilds the shows page first.
        ViewPager pager = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).requireView().findViewById(R.id.pager);
        // The pager returns on page 1, the shows page that was open before.
        assertEquals(1, pager.getCurrentItem());
        search(activity, "Other");
        // Each page's view carries its position as its tag, so tag 1 finds the shows page.
        SuperRecyclerView shows = pager.findViewWithTag(1).findViewById(R.id.list_wishlist);
        waitFor("the show result", () -> titles(shows).equals(Arrays.asList("Other Show")));
    }

    @Test
    public void wishlistTabsListSearchOpenDetailsAndDeleteAll() {
        disk(() -> {
            db().wishedMoviesDao().insertWishedMovies(Arrays.asList(movie(new WishedMovie(), 51, "Want One"), movie(new WishedMovie(), 52, "Want Two")));
            db().wishedTvShowDao().insertWishedTvShows(Arrays.asList(show(new WishedTvShow(), 61, "Want Show")));
            return null;
        });
        Fragment screen = open(activity, R.id.nav_wishlist);
        assertEquals("Wishlist", activity.getSupportActionBar().getTitle());
        SuperRecyclerView movies = page(screen, 0);
        waitFor("wished movies", () -> titles(movies).size() == 2);
        search(activity, "Two");
        waitFor("the search result", () -> titles(movies).equals(Arrays.asList("Want Two")));
        search(activity, "nothing");
        // "nothing" matches no wished movie, so the tab shows the wishlist's own empty text.
        assertEquals("Nothing found in the wishlist", emptyText(movies));

        SuperRecyclerView shows = page(screen, 1);
        waitFor("wished show", () -> titles(shows).equals(Arrays.asList("Want Show")));
        cell(shows, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvShowDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(61L, details.getLongExtra("extra_movie_id", -1));
        // "Delete All" on the shows page must leave both wished movies in their table.
        clickMenu(activity, "Delete All");
        assertEquals("Delete all wished shows", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("No Data", emptyText(shows));
        List<WishedMovie> left = disk(() -> db().wishedMoviesDao().getAllWishedMoviesList());
        assertEquals(2, left.size());
    }
}
