/*
 * Robolectric tests of DetailsActivity reached as a user reaches it: a cell in the launcher grid
 * is tapped and the captured intent starts the details screen. tapInGrid builds the launcher and
 * returns the intent. open builds DetailsActivity from that intent and waits until a movie is
 * bound and the pager exists. Reopening with the same intent gives a fresh activity that must show
 * the stored state. Database checks run through onDisk on another thread, and waitFor polls them
 * until Room has written.
 */
package com.torratro.movieshd.ui.moviedetails;

import static movieslist.MoviesGridTest.texts;
import static movieslist.MoviesGridTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.R;
import com.torratro.movieshd.StandIns;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.movies.favorites.MovieRepository;
import movie.ui.support.TitleEncoder;

/** DetailsActivity opened from a cell of the launcher's grid, against the TMDB stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {
    private MoviesActivity main;

    @Before
    public void setUp() {
        // Runs before every test, so tapInGrid and the failure test build their activities after
        // StandIns.start().
        StandIns.start();
    }

    private static View cell(ViewGroup grid, String title) {
        // Only attached children are scanned, so an off-screen cell is not found. The null result
        // just makes waitFor keep polling.
        for (int i = 0; i < grid.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            // texts collects the texts of the cell's view subtree into shown, which must contain
            // the title exactly.
            texts(grid.getChildAt(i), shown);
            if (shown.contains(title)) return grid.getChildAt(i);
        }
        return null;
    }

    /** Taps the movie's cell in the launcher's grid and returns the intent it started. */
    private Intent tapInGrid(String title) {
        main = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        waitFor("cell " + title, () -> cell(grid, title) != null);
        // The lambda does not keep the cell it found, so it is looked up again before the click.
        cell(grid, title).performClick();
        // getNextStartedActivity removes the intent from the queue. A null here fails at
        // getComponent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static DetailsActivity open(Intent intent) {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // Both must be set before the tabs' pages and the binding can be read.
        waitFor("details", () -> details.binding.getMovie() != null && details.viewPager != null);
        return details;
    }

    /** A database check, run off the main thread as Room wants. */
    private static BooleanSupplier onDisk(Callable<Boolean> query) {
        return () -> {
            try {
                // Each call uses a new executor and blocks on its result. A failing query is
                // wrapped so that it escapes the BooleanSupplier and ends waitFor.
                return Executors.newSingleThreadExecutor().submit(query).get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }

    private static MovieRepository repository() {
        return MovieRepository.instance;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String favouriteTitle(DetailsActivity details) {
        // String.valueOf turns a null title into "null", so the comparison fails instead of
        // throwing.
        return String.valueOf(details.binding.toolbar.getMenu().findItem(R.id.action_favourite).getTitle());
    }

    private static List<String> screenTexts(DetailsActivity details) {
        List<String> out = new ArrayList<>();
        // Starts from the decor view, so every text in the window is collected, not only the
        // content layout's.
        texts(details.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void showsTheMovieOverviewAndRelatedMoviesOpenTheirDetails() {
        DetailsActivity details = open(tapInGrid("The Clockmaker's Daughter"));
        assertEquals(1013L, details.binding.getMovie().getId());
        assertEquals(View.VISIBLE, details.binding.trailerLogo.getVisibility());
        assertEquals(View.VISIBLE, details.watchButton.getVisibility());
        assertEquals("Overview", details.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Related", details.binding.tabLayout.getTabAt(1).getText().toString());
        // The overview page is the pager child tagged 0, and the related page is tagged 1.
        View overview = details.viewPager.findViewWithTag(0);
        assertEquals("The Clockmaker's Daughter", text(overview, R.id.plot_title));
        // The rating line joins the rating and the vote count with " |", and the genre line joins
        // date, language and comma-separated genres the same way.
        assertEquals("IMDb: 6.6 |5738 votes", text(overview, R.id.movie_rating));
        assertEquals("2006-12-20 |en |Mystery,Fantasy", text(overview, R.id.movie_genre));
        assertTrue(text(overview, R.id.plot_text).startsWith("The Clockmaker's Daughter"));

        // Selecting the tab moves the pager to the related page, whose list is then awaited until
        // both cells are attached.
        details.binding.tabLayout.getTabAt(1).select();
        RecyclerView related = details.viewPager.findViewWithTag(1).findViewById(R.id.details_related_cast_rv);
        waitFor("related cells", () -> related.getChildCount() == 2);
        related.getChildAt(0).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        // The related cell passes its movie's id under "extra_movie_id". The default of -1 makes a
        // missing extra fail.
        assertEquals(1001L, next.getLongExtra("extra_movie_id", -1));
        assertEquals("The Glass Harbor", open(next).binding.getMovie().getTitle());
    }

    @Test
    public void starAddsAndRemovesTheFavouriteMovie() {
        Intent intent = tapInGrid("Riverglass");
        DetailsActivity details = open(intent);
        // The title starts as the add action, before anything is stored.
        assertEquals("Add to favourites", favouriteTitle(details));
        shadowOf(details).clickMenuItem(R.id.action_favourite);
        // The database row is awaited before the message, since the message text alone does not
        // prove the write.
        waitFor("favourite row", onDisk(() -> repository().localDataSource.isfavouriteMovie(1022)));
        waitFor("message", () -> screenTexts(details).contains("Added to favourites"));
        assertEquals("Remove from favourites", favouriteTitle(details));

        // Opening the same intent again builds a new activity, so isFavorite can only be true if
        // it was read back from storage.
        DetailsActivity reopened = open(intent);
        assertTrue(reopened.viewModel.isFavorite);
        assertEquals("Remove from favourites", favouriteTitle(reopened));
        shadowOf(reopened).clickMenuItem(R.id.action_favourite);
        // Removal is checked the same way, by polling until the row is gone.
        waitFor("row removed", onDisk(() -> !repository().localDataSource.isfavouriteMovie(1022)));
        waitFor("message", () -> screenTexts(reopened).contains("Removed from favourites"));
        assertEquals("Add to favourites", favouriteTitle(reopened));
    }

    @Test
    public void watchedAndWishedButtonsWriteTheirTablesAndShowStateOnReopening() {
        Intent intent = tapInGrid("Fog Over Marrow");
        DetailsActivity details = open(intent);
        // Wish starts off for a movie with no stored rows.
        assertFalse(details.wishButton.isToggled());
        details.wishButton.performClick();
        waitFor("wished row", onDisk(() -> repository().localDataSource.isWishedMovie(1038)));
        // The reopened screen must show the wish from storage, with watched still off.
        DetailsActivity reopened = open(intent);
        assertTrue(reopened.wishButton.isToggled());
        assertFalse(reopened.watchButton.isToggled());

        reopened.watchButton.performClick();
        waitFor("watched row", onDisk(() -> repository().localDataSource.isWatchedMovie(1038)));
        DetailsActivity third = open(intent);
        assertTrue(third.watchButton.isToggled());
        // A second click on an already watched movie keeps it toggled. Marking it watched hides
        // the wish button.
        third.watchButton.performClick();
        assertTrue("a watched movie's button stays", third.watchButton.isToggled());
        waitFor("wish button hidden", () -> third.wishButton.getVisibility() == View.GONE);
    }

    @Test
    public void posterFabAndShareStartTheirIntents() throws Exception {
        DetailsActivity details = open(tapInGrid("The Clockmaker's Daughter"));
        // The trailer button opens a search whose query is the title passed through TitleEncoder.
        // startsWith allows more parameters after it.
        details.trailerButton.performClick();
        Intent search = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertTrue(search.getDataString(), search.getDataString().startsWith(
                "https://www.youtube.com/results?search_query=" + TitleEncoder.encode("The Clockmaker's Daughter")));

        // Shared before the poster plays it, the link is the trailer that the poster plays.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(chooser);
        // Registers an activity with an ACTION_CHOOSER filter, so the chooser intent that share
        // starts resolves to something.
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        shadowOf(details).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, and that intent holds the
        // message text.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check out The Clockmaker's Daughter movie trailer at https://www.youtube.com/watch?v=sv1013x0",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        // Tapping the trailer logo after sharing must open the same watch link that the share text
        // contained.
        details.binding.trailerLogo.performClick();
        Intent trailer = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("https://www.youtube.com/watch?v=sv1013x0", trailer.getDataString());
    }

    @Test
    public void failedLoadShowsStatusRowAndRetryLoads() {
        Intent intent = tapInGrid("Blue Circuit");
        // StandIns.failNext(100) is set after the grid tap and before the details activity is
        // built, so the first details load runs under it.
        StandIns.failNext(100);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        waitFor("error row", () -> details.binding.includedNetworkState.retryButton.getVisibility() == View.VISIBLE);
        // StandIns.failNext(0) is set once the error row shows and before the retry click.
        StandIns.failNext(0);
        // With no movie loaded, the star and share do nothing.
        shadowOf(details).clickMenuItem(R.id.action_favourite);
        shadowOf(details).clickMenuItem(R.id.action_share);
        // Neither click started an activity, and the favourite flag stayed false.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
        assertFalse(details.viewModel.isFavorite);
        assertEquals(View.VISIBLE, details.binding.includedNetworkState.textMessage.getVisibility());
        assertEquals("Error", details.binding.includedNetworkState.textMessage.getText().toString());
        // The retry must load the movie and hide the retry button again.
        details.binding.includedNetworkState.retryButton.performClick();
        waitFor("details after retry", () -> details.binding.getMovie() != null);
        assertEquals("Blue Circuit", details.binding.getMovie().getTitle());
        assertEquals(View.GONE, details.binding.includedNetworkState.retryButton.getVisibility());
    }

    @Test
    public void openingWithoutAMovieIdClosesTheScreen() {
        // Only create() runs. Without an id extra the activity finishes itself during onCreate.
        assertTrue(Robolectric.buildActivity(DetailsActivity.class).create().get().isFinishing());
    }
}
