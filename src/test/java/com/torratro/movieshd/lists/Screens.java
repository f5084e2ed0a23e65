/*
 * Helpers that drive MoviesActivity under Robolectric and wait for asynchronous work to settle.
 * launch builds the activity, then clears every Room table on the disk executor and deletes the
 * backup files, so each test begins from the same state. open, clickMenu and page navigate the UI,
 * and idle or waitFor pump the main looper after each step. Database work goes through disk, which
 * blocks for up to ten seconds. movie and show fill in entities, and titles, emptyText and cell
 * read back what a list shows.
 */
package com.torratro.movieshd.lists;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.measurement.ServiceLocator;
import com.google.android.material.navigation.NavigationView;
import com.torratro.movieshd.R;
import com.torratro.movieshd.StandIns;
import com.torratro.movieshd.data.exporter.BackupManager;
import com.torratro.movieshd.data.local.MoviesDatabase;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;
import com.torratro.movieshd.ui.search.SuperRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import movie.ui.support.AppExecutors;

/** Drives the app the way a user does: launcher, drawer, menus, pages; waits for Room and the UI. */
final class Screens {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private Screens() {
    }

    /** Starts the launcher on empty tables and an empty backup folder. */
    static MoviesActivity launch() {
        StandIns.start();
        // setup() runs create, start, resume and visible, so findViewById works on the returned
        // activity.
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        // Main-looper work posted during setup is flushed before the tables are wiped.
        idle();
        // clearAllTables must run off the main thread, so it goes through disk. The callable
        // returns null because no result is needed.
        disk(() -> {
            db().clearAllTables();
            return null;
        });
        // listFiles returns null when the folder is missing or unreadable, and the loop then runs
        // over an empty array. The result of each delete is ignored.
        File[] old = BackupManager.getInstance().backupDir.listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        return activity;
    }

    /** Opens a drawer entry and returns the screen it put in nav_host_fragment. */
    static <F extends Fragment> F open(MoviesActivity activity, int navId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Acts as a tap on the drawer entry. The idle call afterwards lets the resulting fragment
        // transaction commit before the host is queried.
        nav.getMenu().performIdentifierAction(navId, 0);
        idle();
        // The cast is unchecked, so a wrong F fails with a ClassCastException at the caller's
        // assignment, not here.
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    static MoviesDatabase db() {
        return ServiceLocator.provideMovieRepository(RuntimeEnvironment.getApplication()).localDataSource.getMovieDatabase();
    }

    /** Runs database work on the app's disk thread (Room refuses the main thread) and waits. */
    static <T> T disk(Callable<T> work) {
        // supplyAsync takes a Supplier, which can't throw checked exceptions, so the callable's
        // exceptions are wrapped. A failure, interrupt or the ten-second timeout then surfaces as
        // an AssertionError that fails the test.
        try {
            return CompletableFuture.supplyAsync(() -> {
                try {
                    return work.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }, AppExecutors.getInstance().diskExecutor).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // Five rounds of looper idle plus a 20 ms sleep give roughly 100 ms. Results that
        // background threads post during one sleep are delivered by the next round.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** Lets Room, the list differ and the disk thread finish until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        // Polls up to 250 times at 20 ms, about five seconds. The condition is checked right after
        // each idle, so a condition already met returns without sleeping.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        // The condition is evaluated once more, so a success that arrives after the last poll
        // still passes. Otherwise the message names the awaited thing.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Generic, so the caller gets its own subclass back. The poster path comes from the id: id 7
     * gives "/p7.jpg".
     */
    static <T extends Movie> T movie(T movie, long id, String title) {
        movie.setId(id);
        movie.setTitle(title);
        movie.setPosterPath("/p" + id + ".jpg");
        return movie;
    }

    static <T extends TvShow> T show(T show, long id, String title) {
        show.setId(id);
        show.setTitle(title);
        // The "/s" prefix gives a show a different poster path from a movie with the same id.
        show.setPosterPath("/s" + id + ".jpg");
        return show;
    }

    static MenuItem menuItem(MoviesActivity activity, String title) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // getTitle returns a CharSequence, hence contentEquals. The first matching item wins.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * invoke() on the appcompat implementation dispatches the item like a tap. It only works for
     * menus built from MenuItemImpl.
     */
    static void clickMenu(MoviesActivity activity, String title) {
        ((MenuItemImpl) menuItem(activity, title)).invoke();
        idle();
    }

    /** The list of the pager's current page (the recycler's own adapter, also while its placeholder shows). */
    static SuperRecyclerView page(Fragment screen, int tab) {
        ViewPager pager = screen.requireView().findViewById(R.id.pager);
        // Switches without smooth scrolling so that the next idle settles the page.
        pager.setCurrentItem(tab, false);
        idle();
        // Pages are looked up by a tag equal to their position, with the int boxed to an Integer.
        // The result is null for a page not yet created.
        View page = pager.findViewWithTag(tab);
        SuperRecyclerView list = page.findViewById(R.id.recycler);
        // Pages without a recycler id hold their list under list_wishlist instead.
        return list != null ? list : page.findViewById(R.id.list_wishlist);
    }

    /** Titles the list holds now. */
    static List<String> titles(SuperRecyclerView list) {
        List<String> titles = new ArrayList<>();
        // getCurrentList returns the list the ListAdapter last committed after diffing. An item
        // that is neither a Movie nor a TvShow throws a ClassCastException.
        for (Object item : ((ListAdapter<?, ?>) list.dataAdapter).getCurrentList()) {
            titles.add(item instanceof Movie ? ((Movie) item).getTitle() : ((TvShow) item).getTitle());
        }
        return titles;
    }

    /** The text the list shows while it has nothing: its placeholder cell's message. */
    static String emptyText(SuperRecyclerView list) {
        // Waits until the placeholder adapter is attached and has laid out a child, because the
        // message sits in that first child's tvProgress view.
        waitFor("the placeholder", () -> list.getAdapter() instanceof SuperRecyclerView.PlaceholderAdapter && list.getChildCount() > 0);
        return ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tvProgress)).getText().toString();
    }

    /** The cell view of a position, laid out. */
    static View cell(SuperRecyclerView list, int position) {
        // The holder is null until that position is bound and laid out, so the lookup is repeated
        // after the wait.
        waitFor("cell " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }
}
