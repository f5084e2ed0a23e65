/*
 * Drives the TV-show screens of MoviesActivity under Robolectric. Each test starts from the
 * drawer's TV item with 25 popular shows loaded, then works the toolbar menu and reads the grid
 * back through its TvShowsAdapter and view holders. Network faults are set with StandIns.dropNext
 * and failNext just before the menu action that sends the request. Every wait goes through
 * MoviesGridTest.waitFor, which advances the main looper until a condition holds, so the helpers
 * here return null or -1 instead of throwing while the screen is still changing.
 */
package com.torratro.movieshd.ui.tvshowslist;

import static movieslist.MoviesGridTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torratro.movieshd.R;
import com.torratro.movieshd.StandIns;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TV grid opened from the launcher's drawer, against the TMDB stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TvShowsListTest {
    private MoviesActivity activity;

    @Before
    public void openTvShowsFromDrawer() {
        StandIns.start();
        activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_tv_shows, 0);
        // The wait also covers the switch of fragment, because shows() stays -1 until the grid
        // carries a TvShowsAdapter.
        waitFor("popular shows", () -> shows() == 25);
    }

    private RecyclerView grid() {
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getView();
        // Null while the fragment has no view yet, so a polling caller can simply try again.
        return view == null ? null : view.findViewById(R.id.recycler_view);
    }

    private int shows() {
        RecyclerView grid = grid();
        // Gives -1 while the grid is missing or still holds another adapter, and 0 for a list not
        // yet submitted, so a wait for 0 (empty after a failed first page) is never met by a
        // screen that has not switched yet.
        if (grid == null || !(grid.getAdapter() instanceof TvShowsAdapter)) return -1;
        TvShowsAdapter adapter = (TvShowsAdapter) grid.getAdapter();
        return adapter.getCurrentList() == null ? 0 : adapter.getCurrentList().size();
    }

    private String firstTitle() {
        TvShowsAdapter adapter = (TvShowsAdapter) grid().getAdapter();
        // Null for a missing or empty list, so an equals check inside a wait fails until the list
        // arrives instead of throwing.
        return adapter.getCurrentList() == null || adapter.getCurrentList().isEmpty() ? null : adapter.getCurrentList().get(0).getTitle();
    }

    private String cellTitle(int position) {
        RecyclerView.ViewHolder holder = grid().findViewHolderForAdapterPosition(position);
        // A position that is not laid out has no holder and gives null. The cast assumes the
        // position holds a show, not the status row.
        return holder == null ? null : ((TvShowViewHolder) holder).tvTitle.getText().toString();
    }

    private String barTitle() {
        // String.valueOf turns a null title into the text "null", so the assertion reports it
        // instead of throwing.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void popularShowsPageOnScrollAndRetryAfterFailure() {
        assertEquals("Star Courier", cellTitle(0));
        assertEquals("Popular TV Shows", barTitle());
        // Scrolling to 24 lays out the last of the 25 shows, so cellTitle(24) stops returning null
        // once that cell is bound.
        grid().scrollToPosition(24);
        waitFor("page 2", () -> "Sketches of Vale".equals(cellTitle(24)));

        // dropNext(1) cuts only the next request, the first top-rated page, so the retry that
        // follows gets through.
        StandIns.dropNext(1);
        menu().performIdentifierAction(R.id.top_rated, 0);
        // The cut-off first page leaves an empty list and the status row with its retry button.
        waitFor("retry row", () -> shows() == 0 && findRetry() != null);
        findRetry().performClick();
        // Both pages load again and the status row goes.
        waitFor("both pages", () -> shows() == 25 && grid().getAdapter().getItemCount() == 25);
        assertEquals("The Outpost", firstTitle());

        // A first page answered with an error gets the same row and retry.
        StandIns.failNext(1);
        menu().performIdentifierAction(R.id.tv_scifi, 0);
        waitFor("error row", () -> shows() == 0 && findRetry() != null);
        findRetry().performClick();
        waitFor("science fiction", () -> shows() == 2);
    }

    private View findRetry() {
        // With an empty list the status row is the only item, so it sits at the last adapter
        // position.
        RecyclerView.ViewHolder holder = grid().findViewHolderForAdapterPosition(grid().getAdapter().getItemCount() - 1);
        if (!(holder instanceof movieslist.NetworkStateViewHolder)) return null;
        View retry = ((movieslist.NetworkStateViewHolder) holder).binding.retryButton;
        // A row whose retry button is not visible gives null as well, so waits go on until the
        // button shows.
        return retry.getVisibility() == View.VISIBLE ? retry : null;
    }

    @Test
    public void sortMenuReplacesListAndTitle() {
        menu().performIdentifierAction(R.id.top_rated, 0);
        waitFor("top rated", () -> "The Outpost".equals(firstTitle()));
        assertEquals("Top Rated TV Shows", barTitle());
        assertTrue(menu().findItem(R.id.top_rated).isChecked());
        // Each cell opens the show it shows, also one that only moved in the new list.
        shadowOf(Looper.getMainLooper()).idle();
        TvShowsAdapter adapter = (TvShowsAdapter) grid().getAdapter();
        for (int i = 0; i < grid().getChildCount(); i++) {
            RecyclerView.ViewHolder cell = grid().getChildViewHolder(grid().getChildAt(i));
            // getNextStartedActivity returns and consumes the intent of each click, and
            // getAdapterPosition is the holder's place in the current list, so each id is matched
            // to the show now in that cell. A -1 marks an intent without the extra.
            cell.itemView.performClick();
            assertEquals(adapter.getCurrentList().get(cell.getAdapterPosition()).getId(),
                    shadowOf(activity).getNextStartedActivity().getLongExtra(TvShowDetailActivity.EXTRA_MOVIE_ID, -1));
        }

        // Science fiction: discover/tv with genre 878.
        menu().performIdentifierAction(R.id.tv_scifi, 0);
        waitFor("science fiction", () -> shows() == 2 && "Kettle Street".equals(firstTitle()));
        assertEquals("Science Fiction TV Shows", barTitle());
    }

    @Test
    public void searchOpensNewFragmentWithResults() throws Exception {
        menu().performIdentifierAction(R.id.action_search, 0);
        shadowOf(Looper.getMainLooper()).idle();
        SearchView searchView = (SearchView) menu().findItem(R.id.action_search).getActionView();
        // SearchView passes only a non-blank query to its listener, so the private listener is
        // read by reflection to submit an empty query directly; its effect, the hint, is checked
        // next.
        Field listener = SearchView.class.getDeclaredField("mOnQueryChangeListener");
        listener.setAccessible(true);
        ((SearchView.OnQueryTextListener) listener.get(searchView)).onQueryTextSubmit("");
        assertEquals("Feed some data", String.valueOf(searchView.getQueryHint()));

        TvShowsFragment list = (TvShowsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        searchView.setQuery("lunar", true);
        // Submitting with true replaces the list fragment, and comparing against the saved
        // instance detects that swap.
        waitFor("search results", () -> activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) != list
                && "Lunar Parish".equals(cellTitle(0)));
        assertEquals(1, shows());
        assertEquals("\"lunar\"", barTitle());
    }
}
