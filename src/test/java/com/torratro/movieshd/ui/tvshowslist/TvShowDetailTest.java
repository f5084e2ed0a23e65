/*
 * Robolectric tests of the TV side. The drawer opens the TV shows grid in MoviesActivity, its
 * second cell is tapped, and the started intent is kept in detailsIntent. reopen can then build
 * TvShowDetailActivity again and check what was restored from storage. reopen waits for a bound
 * show and for pager pages 1 and 2, which page and cell read by tag and adapter position. stored
 * runs Room queries on a new thread and blocks for the answer. The last tests build the episode
 * activity from a season cell, and EpisodeFragment and VidSearchingActivity directly.
 */
package com.torratro.movieshd.ui.tvshowslist;

import static movieslist.MoviesGridTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.MixedItemAdapter;
import com.google.android.gms.internal.measurement.ServiceLocator;
import com.google.android.material.navigation.NavigationView;
import com.torratro.movieshd.R;
import com.torratro.movieshd.StandIns;
import com.torratro.movieshd.data.local.MoviesLocalDataSource;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;
import com.torratro.movieshd.ui.search.SuperRecyclerView;
import com.torratro.movieshd.ui.search.VidSearchingActivity;
import com.torratro.movieshd.utils.FancyButton;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A show's details opened from the TV grid, its seasons and episodes, the episode page and the video search screen. */
@RunWith(RobolectricTestRunner.class)
public class TvShowDetailTest {
    /**
     * Id expected in the intent of the grid cell at position 1.
     */
    private static final long LUNAR_PARISH = 2011;
    /**
     * Set by tapShowInGrid and reused by every reopen within a test, so each new activity gets the
     * same extras.
     */
    private Intent detailsIntent;
    /**
     * Always the most recently built activity. reopen replaces it, so page and the tests then work
     * on the new screen.
     */
    private TvShowDetailActivity details;

    /** Taps Lunar Parish (second most popular) in the grid opened from the drawer. */
    private void tapShowInGrid() {
        StandIns.start();
        // The drawer action below swaps the TV shows fragment into nav_host_fragment.
        MoviesActivity main = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_tv_shows, 0);
        // Waits until the TV fragment is shown with all 25 items and the holder at position 1 is
        // bound, because that cell is clicked next.
        waitFor("grid", () -> grid(main) != null && grid(main).getAdapter().getItemCount() == 25
                && grid(main).findViewHolderForAdapterPosition(1) != null);
        grid(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        detailsIntent = shadowOf(main).getNextStartedActivity();
        // The -1 default makes a missing extra fail the comparison.
        assertEquals(LUNAR_PARISH, detailsIntent.getLongExtra(TvShowDetailActivity.EXTRA_MOVIE_ID, -1));
    }

    private static RecyclerView grid(MoviesActivity main) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Returns null until the TV fragment is shown with a view, and waitFor tolerates that.
        return shown instanceof TvShowsFragment && shown.getView() != null ? shown.getView().findViewById(R.id.recycler_view) : null;
    }

    private void openDetails() {
        tapShowInGrid();
        // The returned button is not needed here; the watched id only satisfies the parameter.
        reopen(R.id.watched_btn);
    }

    /** Opens the details from the grid's intent; returns one of its buttons. */
    private FancyButton reopen(int button) {
        details = Robolectric.buildActivity(TvShowDetailActivity.class, detailsIntent).setup().get();
        // Waits for pages 1 and 2 because the seasons and similar lists live there. Page 0 is read
        // later without a wait.
        waitFor("details", () -> details.mBinding.tvShow != null && page(1) != null && page(2) != null);
        return details.findViewById(button);
    }


    private View page(int position) {
        // The int is boxed to an Integer tag, and the result is null for a page not yet created.
        return details.mBinding.pager.findViewWithTag(position);
    }

    private static RecyclerView.ViewHolder cell(View page, int position) {
        // Null while that position is not bound, which lets waitFor poll on it.
        return ((RecyclerView) page.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean stored(Callable<Boolean> query) {
        // Each call starts a new thread and blocks on the task. Any query failure becomes an
        // AssertionError.
        FutureTask<Boolean> task = new FutureTask<>(query);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void detailsTabsTrailerShareAndSimilarShow() {
        openDetails();
        assertEquals("Lunar Parish", text(page(0), R.id.text_desription_field));
        assertTrue(text(page(0), R.id.text_release_date).startsWith("Lunar Parish follows something in the cellar"));
        assertEquals("Details", details.mBinding.tabs.getTabAt(0).getText());
        // The collapsing bar shows the title only once fully collapsed.
        assertEquals(" ", String.valueOf(details.mBinding.collapsingToolbar.getTitle()));
        // Collapses without animation, so the title update only needs the looper to run.
        details.mBinding.appBar.setExpanded(false, false);
        waitFor("collapsed title", () -> "Lunar Parish".equals(String.valueOf(details.mBinding.collapsingToolbar.getTitle())));
        waitFor("seasons", () -> cell(page(1), 1) != null);
        // Season cells are TvShowViewHolder instances. The one at index 1 is the second season.
        assertEquals("Season 2", ((TvShowViewHolder) cell(page(1), 1)).tvTitle.getText().toString());

        // Shared before the logo plays it, the link is the trailer that the logo plays.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "Chooser";
        // Gives ACTION_CHOOSER a resolvable activity so that sharing starts it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        shadowOf(details).clickMenuItem(R.id.action_label_share_trailer);
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Check out Lunar Parish  trailer at https://www.youtube.com/watch?v=sv2011x0", share.getStringExtra(Intent.EXTRA_TEXT));
        details.mBinding.logo.performClick();
        assertEquals("https://www.youtube.com/watch?v=sv2011x0", shadowOf(details).getNextStartedActivity().getDataString());

        waitFor("similar", () -> cell(page(2), 0) != null);
        // The similar show is taken from the adapter's items, so its id can be compared with the
        // extra of the intent the click starts.
        TvShow similar = (TvShow) ((MixedItemAdapter) ((RecyclerView) page(2).findViewById(R.id.recyclerview)).getAdapter()).items.get(0);
        cell(page(2), 0).itemView.performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(TvShowDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(similar.getId(), opened.getLongExtra(TvShowDetailActivity.EXTRA_MOVIE_ID, -1));
        // The similar show must not be the one already on screen.
        assertTrue(similar.getId() != LUNAR_PARISH);
    }

    @Test
    public void favouriteWatchedAndWishWriteTheirTables() {
        openDetails();
        // The local data source is taken from the repository that ServiceLocator provides for the
        // details context.
        MoviesLocalDataSource db = ServiceLocator.provideMovieRepository(details).localDataSource;
        shadowOf(details).clickMenuItem(R.id.action_label_create_favourite);
        // Each poll runs the query on a new thread, because Room refuses the main thread.
        waitFor("favourite row", () -> stored(() -> db.isfavouriteTvShow(LUNAR_PARISH)));
        // Idles once more so the message bar is laid out before its text view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Added to favourites", text(details.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        assertEquals("Remove from favourites", details.mBinding.toolbar.getMenu().findItem(R.id.action_label_create_favourite).getTitle());

        details.findViewById(R.id.wishList_btn).performClick();
        waitFor("wished row", () -> stored(() -> db.isWishedTvShow(LUNAR_PARISH)));
        // Opened again, the buttons show the stored states.
        assertTrue(reopen(R.id.wishList_btn).isToggled());
        // details now refers to the activity reopen built, so this click goes to the reopened
        // screen.
        details.findViewById(R.id.watched_btn).performClick();
        // Marking the show watched also clears its wish row, and both parts are checked in one
        // query.
        waitFor("watched row", () -> stored(() -> db.isWatchedTvShow(LUNAR_PARISH) && !db.isWishedTvShow(LUNAR_PARISH)));
        assertEquals(View.GONE, details.findViewById(R.id.wishList_btn).getVisibility());
        assertTrue(reopen(R.id.watched_btn).isToggled());
    }

    @Test
    public void failedLoadShowsStatusAndRetryLoads() {
        tapShowInGrid();
        // StandIns.failNext(1) is set before the details activity is built, so its first load runs
        // under it.
        StandIns.failNext(1);
        details = Robolectric.buildActivity(TvShowDetailActivity.class, detailsIntent).setup().get();
        View retry = details.mBinding.resourceStatus.retryButton;
        waitFor("retry", () -> retry.getVisibility() == View.VISIBLE);
        // No show is bound while the error shows.
        assertEquals(null, details.mBinding.tvShow);
        // With no show loaded, share does nothing and the bar can't be collapsed to a title.
        shadowOf(details).clickMenuItem(R.id.action_label_share_trailer);
        assertNull(shadowOf(details).getNextStartedActivity());
        // Collapsing with no show loaded must not fail. The idle delivers any title update.
        details.mBinding.appBar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The retry must fill the details page with the show.
        retry.performClick();
        waitFor("details after retry", () -> details.mBinding.tvShow != null && page(0) != null);
        assertEquals("Lunar Parish", text(page(0), R.id.text_desription_field));
    }

    @Test
    public void openingWithoutAShowIdClosesTheScreen() {
        // Only create() runs. Without an id extra the screen finishes during onCreate.
        assertTrue(Robolectric.buildActivity(TvShowDetailActivity.class).create().get().isFinishing());
    }

    @Test
    public void seasonOpensEpisodesPickedBySpinner() {
        openDetails();
        waitFor("seasons", () -> cell(page(1), 0) != null);
        // Clicking the first season starts the episode activity, whose intent is built next.
        cell(page(1), 0).itemView.performClick();
        Intent seasonIntent = shadowOf(details).getNextStartedActivity();
        TvShowEpisodeActivity episodes = Robolectric.buildActivity(TvShowEpisodeActivity.class, seasonIntent).setup().get();
        // The episodes come from a ViewPagerFragment in activity_frame, and its adapter is set
        // only once the season has loaded.
        waitFor("season 1", () -> pager(episodes) != null && pager(episodes).adapter != null);
        ViewPagerFragment season1 = pager(episodes);
        assertEquals(4, season1.adapter.getCount());
        assertEquals(4, season1.tabLayout.getTabCount());
        // Tabs are labelled season X episode, and the pager's first page is tagged 0.
        assertEquals("1X1", season1.tabLayout.getTabAt(0).getText());
        View episode = season1.viewPager.findViewWithTag(0);
        assertEquals("The Tide", text(episode, R.id.episodeTitle));
        assertEquals("2008-03-08", text(episode, R.id.textEpisodeTime));
        assertEquals("Something in the cellar.", text(episode, R.id.episodeDesc));

        // The play button searches for the show name and a zero-padded season and episode code.
        season1.playButton.performClick();
        assertEquals("https://www.youtube.com/results?search_query=Lunar+Parish S01E01",
                shadowOf(episodes).getNextStartedActivity().getDataString());

        episodes.spinner.setSelection(1);
        // A new selection replaces the fragment, so the wait is on a different instance with its
        // adapter set.
        waitFor("season 2", () -> pager(episodes) != season1 && pager(episodes).adapter != null);
        assertEquals(5, pager(episodes).adapter.getCount());

        // Under Robolectric a selection reaches the spinner's listener twice (two fragments, two
        // requests); both answers fail.
        StandIns.failNext(2);
        // Kept so that the next wait can detect the fragment replaced by selection 0.
        ViewPagerFragment season2 = pager(episodes);
        episodes.spinner.setSelection(0);
        // The failed load leaves a fragment whose view contains a child tagged "No_Data" and which
        // has no adapter.
        waitFor("no data", () -> pager(episodes) != season2 && pager(episodes).getView() != null
                && pager(episodes).getView().findViewWithTag("No_Data") != null);
        assertEquals(null, pager(episodes).adapter);
    }

    private static ViewPagerFragment pager(TvShowEpisodeActivity activity) {
        return (ViewPagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_frame);
    }

    @Test
    public void episodeFragmentAndVideoSearchScreenOpen() {
        Bundle args = new Bundle();
        // The fragment reads title, airDate and overview from these argument keys.
        args.putString("title", "The Tide");
        args.putString("airDate", "2008-03-08");
        args.putString("overview", "Something in the cellar.");
        EpisodeFragment fragment = EpisodeFragment.getInstance(args);
        // The hint is set before the commit, so the fragment is already marked visible when its
        // view is created.
        fragment.setUserVisibleHint(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow creates the view synchronously, so getView is available on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("The Tide", text(fragment.getView(), R.id.episodeTitle));
        assertEquals("2008-03-08", text(fragment.getView(), R.id.textEpisodeTime));
        assertEquals("Something in the cellar.", text(fragment.getView(), R.id.episodeDesc));
        // A second page fills its own views and leaves the first one's alone.
        Bundle next = new Bundle(args);
        next.putString("title", "The Flood");
        EpisodeFragment second = EpisodeFragment.getInstance(next);
        second.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, second).commitNow();
        assertEquals("The Flood", text(second.getView(), R.id.episodeTitle));
        // The first fragment still shows its own title.
        assertEquals("The Tide", text(fragment.getView(), R.id.episodeTitle));

        // Built without extras. The title and progress bar are what the screen shows before any
        // result.
        VidSearchingActivity search = Robolectric.buildActivity(VidSearchingActivity.class).setup().get();
        assertEquals("Searching videos", search.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, search.progressBar.getVisibility());
        SuperRecyclerView list = search.findViewById(R.id.super_recycler_searchvideos);
        // Until data arrives, the list shows the placeholder adapter.
        assertTrue(list.getAdapter() instanceof SuperRecyclerView.PlaceholderAdapter);
        // A null adapter detaches the placeholder instead of being dereferenced.
        list.setAdapter(null);
        assertNull(list.getAdapter());
        // swapAdapter with null must not throw either.
        list.swapAdapter(null, false);
        // So does a message set with no data adapter stored.
        list.setEmptyMessage("Nothing found");
        // The message is kept in emptyMessage even with no data adapter.
        assertEquals("Nothing found", list.emptyMessage);
    }
}
