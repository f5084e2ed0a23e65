/*
 * Robolectric tests of the main activity's navigation. Each test points the app at the local test
 * server and builds the activity. It then checks which fragment sits in the nav host and what the
 * action bar title reads.
 */
package com.torratro.movieshd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;
import com.torratro.movieshd.ui.tvshowslist.TvShowsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.watched.WatchedFragment;
import app.wishlist.WishlistFragment;
import favourites.FavouritesFragment;
import movieslist.MoviesFragment;

@RunWith(RobolectricTestRunner.class)
public class MoviesActivityTest {

    @Test
    public void launchOpensPopularMoviesInTheHost() {
        // Must run before the activity is built, so the server URL properties are already set when
        // the activity starts.
        StandIns.start();
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        // Runs the main looper's queued work, so the fragment transaction has committed before the
        // host is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host(activity) instanceof MoviesFragment);
        assertEquals(activity.getString(R.string.title_popular_movies), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void drawerOpensEachScreenWithItsTitle() {
        StandIns.start();
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Three parallel arrays indexed by i: the menu item, the expected fragment class and the
        // expected title must stay in the same order and length.
        int[] items = {R.id.nav_tv_shows, R.id.nav_my_list, R.id.nav_watched, R.id.nav_wishlist, R.id.nav_movies};
        Class<?>[] screens = {TvShowsFragment.class, FavouritesFragment.class, WatchedFragment.class,
                WishlistFragment.class, MoviesFragment.class};
        String[] titles = {activity.getString(R.string.tv_title_popular), activity.getString(R.string.my_list),
                activity.getString(R.string.title_actionbar_watched), activity.getString(R.string.title_actionbar_wishlist),
                activity.getString(R.string.title_popular_movies)};
        for (int i = 0; i < items.length; i++) {
            // Triggers the menu item as a tap would. Movies come last, so the loop also checks
            // returning to the first screen.
            nav.getMenu().performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], host(activity).getClass());
            assertEquals(titles[i], activity.getSupportActionBar().getTitle().toString());
        }
    }

    /**
     * The fragment currently shown in the nav host container, or null if there is none.
     */
    private static Fragment host(MoviesActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }
}
