/*
 * Exercises the movie grid of MoviesActivity end to end under Robolectric. Each test launches the
 * activity after StandIns.start, then works the toolbar menu, the search view, the back button,
 * scrolling or a configuration change. It then compares what the adapter holds with the order that
 * catalogue computes from the same JSON resource. waitFor is the shared polling loop, also used by
 * the TV-show tests, that advances the main looper while background loads finish. Failure cases
 * arm StandIns.dropNext or failNext before the request and reset them with 0 once the error shows,
 * so the retry that follows succeeds.
 */
package movieslist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torratro.movieshd.R;
import com.torratro.movieshd.StandIns;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

/** The movie grid opened from the launcher against the TMDB stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoviesGridTest {
    /**
     * Kept so the rotation test can push configuration changes through the same controller.
     */
    private ActivityController<MoviesActivity> controller;
    private MoviesActivity activity;

    @Before
    public void setUp() {
        StandIns.start();
    }

    private void launch() {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the test looks at it.
        controller = Robolectric.buildActivity(MoviesActivity.class).setup();
        activity = controller.get();
    }

    /** Catalogue titles that pass the filter, in the given order (the stand-in's oracle). */
    public static List<String> catalogue(Predicate<JsonObject> filter, String sortKey) {
        // Reads the whole catalogue afresh on each call from the test classpath resource.
        JsonObject all = new JsonParser().parse(new InputStreamReader(
                MoviesGridTest.class.getResourceAsStream("/stand/in/tmdb/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Sorts by sortKey descending, then vote_count descending, then id ascending. For example,
        // two titles with equal popularity and 30 and 10 votes come in that order, and a full tie
        // puts the lower id first.
        return StreamSupport.stream(all.getAsJsonArray("movies").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(filter).sorted(Comparator.comparingDouble((JsonObject m) -> -m.get(sortKey).getAsDouble())
                        .thenComparingInt(m -> -m.get("vote_count").getAsInt()).thenComparingLong(m -> m.get("id").getAsLong()))
                .map(m -> m.get("title").getAsString()).collect(Collectors.toList());
    }

    public static Predicate<JsonObject> genre(int id) {
        // True when any entry of genre_ids equals id, so a movie with several genres passes for
        // each of them.
        return m -> StreamSupport.stream(m.getAsJsonArray("genre_ids").spliterator(), false).anyMatch(g -> g.getAsInt() == id);
    }

    public static void waitFor(String what, BooleanSupplier done) {
        // The 15-second limit is wall-clock time. Each pass advances the paused main looper by 20
        // ms of its own clock and then sleeps 10 ms so background loads can run. The condition is
        // checked before every pass, so one that is already true returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as an unchecked exception instead of being swallowed.
                throw new RuntimeException(e);
            }
        }
    }

    private MoviesFragment fragment() {
        // The cast must hold for the search results fragment too, since the search test reads it
        // through this method.
        return (MoviesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private RecyclerView grid() {
        return fragment().getView().findViewById(R.id.recycler_view);
    }

    private MoviesAdapter adapter() {
        return (MoviesAdapter) grid().getAdapter();
    }

    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        // A list not yet submitted yields an empty result rather than null.
        if (adapter().getCurrentList() != null) {
            for (Movie m : adapter().getCurrentList()) titles.add(m.getTitle());
        }
        return titles;
    }

    private String barTitle() {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    public static void texts(View v, List<String> out) {
        // Walks depth-first in child order. A Button, being a TextView, adds its text too.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private Toolbar toolbar() {
        return activity.findViewById(R.id.toolbar);
    }

    @Test
    public void opensOnPopularMoviesFirstPage() {
        launch();
        List<String> popular = catalogue(m -> true, "popularity");
        waitFor("page 1", () -> shownTitles().size() >= 20);
        // Only the first 20 are compared, as more pages may already have arrived.
        assertEquals(popular.subList(0, 20), shownTitles().subList(0, 20));
        assertEquals("Popular Movies", barTitle());
        List<String> onScreen = new ArrayList<>();
        waitFor("cells", () -> grid().getChildCount() > 0);
        texts(grid().getChildAt(0), onScreen);
        assertTrue(onScreen + "", onScreen.contains(popular.get(0)));
        ImageView poster = grid().getChildAt(0).findViewById(R.id.item_movie_poster);
        // The poster becomes a BitmapDrawable only once its image is loaded and set, which the
        // wait gives time for.
        waitFor("poster", () -> poster.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        launch();
        List<String> popular = catalogue(m -> true, "popularity");
        // Forty titles mean two pages. Scrolling to the last item then pulls each further page
        // until the whole catalogue is shown.
        waitFor("pages 1-2", () -> shownTitles().size() >= 40);
        grid().scrollToPosition(adapter().getItemCount() - 1);
        waitFor("last page", () -> shownTitles().size() == popular.size());
        assertEquals(popular, shownTitles());
        // Passes only once the adapter no longer appends the status row after the last page.
        waitFor("status row gone", () -> !adapter().hasExtraRow());
    }

    @Test
    public void genreAndTopRatedItemsReplaceListAndTitle() {
        launch();
        waitFor("page 1", () -> shownTitles().size() >= 20);
        toolbar().getMenu().performIdentifierAction(R.id.action_drama, 0);
        List<String> drama = catalogue(genre(18), "popularity");
        // The whole drama list must match, order included, not just a first page.
        waitFor("drama", () -> drama.equals(shownTitles()));
        assertEquals("Drama Movies", barTitle());
        assertTrue(toolbar().getMenu().findItem(R.id.action_drama).isChecked());

        toolbar().getMenu().performIdentifierAction(R.id.vote_average_desc, 0);
        List<String> topRated = catalogue(m -> true, "vote_average");
        waitFor("top rated", () -> shownTitles().size() >= 20 && topRated.subList(0, 20).equals(shownTitles().subList(0, 20)));
        assertEquals("Top Rated Movies", barTitle());
        // Rebuilding the options menu checks that the Top Rated check is restored, not only set
        // when the item is tapped.
        activity.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();
        assertTrue(toolbar().getMenu().findItem(R.id.vote_average_desc).isChecked());
    }

    @Test
    public void searchOpensResultsFragmentTitledWithQuery() throws Exception {
        launch();
        waitFor("page 1", () -> shownTitles().size() >= 20);
        MoviesFragment list = fragment();
        assertTrue(toolbar().getMenu().performIdentifierAction(R.id.search_action, 0));
        SearchView searchView = (SearchView) toolbar().getMenu().findItem(R.id.search_action).getActionView();
        Field listener = SearchView.class.getDeclaredField("mOnQueryChangeListener");
        listener.setAccessible(true);
        ((SearchView.OnQueryTextListener) listener.get(searchView)).onQueryTextSubmit("");
        assertEquals("Feed some data", String.valueOf(searchView.getQueryHint()));

        // Submitting with true opens a new results fragment, detected by comparing with the saved
        // list instance.
        searchView.setQuery("harbor", true);
        waitFor("search fragment", () -> fragment() != list);
        // Expected results are the catalogue titles containing harbor in any case, in popularity
        // order.
        List<String> found = catalogue(m -> m.get("title").getAsString().toLowerCase().contains("harbor"), "popularity");
        waitFor("results", () -> found.equals(shownTitles()));
        assertEquals("\"harbor\"", barTitle());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back must return the very same list fragment instance together with its Popular Movies
        // title.
        waitFor("back to popular", () -> fragment() == list && "Popular Movies".equals(barTitle()));
    }

    private NetworkStateViewHolder statusRow() {
        // Scrolling to the last position lays out the status row so
        // findViewHolderForAdapterPosition can return it.
        grid().scrollToPosition(adapter().getItemCount() - 1);
        waitFor("status row", () -> grid().findViewHolderForAdapterPosition(adapter().getItemCount() - 1) instanceof NetworkStateViewHolder);
        return (NetworkStateViewHolder) grid().findViewHolderForAdapterPosition(adapter().getItemCount() - 1);
    }

    @Test
    public void failedPagesShowStatusRowAndRetryLoadsThem() {
        launch();
        waitFor("pages 1-2", () -> shownTitles().size() >= 40);
        // A first page cut off (IOException): InitialRetry. Cut every request until then, as OkHttp
        // silently repeats one that fails on a pooled connection.
        StandIns.dropNext(100);
        toolbar().getMenu().performIdentifierAction(R.id.action_comedy, 0);
        // This reads the adapter's state. The row itself is read only after statusRow scrolls it
        // into view.
        waitFor("first page error", () -> adapter().hasExtraRow() && adapter().networkState.status == Resource.Status.ERROR);
        // 0 stops the cutting, so the retry below reaches the catalogue.
        StandIns.dropNext(0);
        NetworkStateViewHolder row = statusRow();
        assertEquals(View.VISIBLE, row.binding.textMessage.getVisibility());
        assertEquals(adapter().networkState.message, row.binding.textMessage.getText().toString());
        row.binding.retryButton.performClick();
        List<String> comedy = catalogue(genre(35), "popularity");
        waitFor("first page after retry", () -> comedy.equals(shownTitles()) && !adapter().hasExtraRow());

        // A first page answered with an error gets the same row and retry.
        StandIns.failNext(1);
        toolbar().getMenu().performIdentifierAction(R.id.action_drama, 0);
        // failNext answers with an error status, which the message reports as error code: 500,
        // unlike the cut connection above.
        waitFor("first page error code", () -> adapter().hasExtraRow() && "error code: 500".equals(adapter().networkState.message));
        statusRow().binding.retryButton.performClick();
        waitFor("drama after retry", () -> catalogue(genre(18), "popularity").equals(shownTitles()) && !adapter().hasExtraRow());

        // A later page answered with an error: AfterRetryDirect.
        toolbar().getMenu().performIdentifierAction(R.id.popularity_desc, 0);
        waitFor("popular pages 1-2", () -> shownTitles().size() >= 40);
        // Every request fails until failNext(0), so page 3, the first past the two loaded pages,
        // ends in error.
        StandIns.failNext(100);
        grid().scrollToPosition(adapter().getItemCount() - 1);
        waitFor("page 3 error", () -> adapter().hasExtraRow() && adapter().networkState.status == Resource.Status.ERROR);
        StandIns.failNext(0);
        row = statusRow();
        assertEquals("error code: 500", row.binding.textMessage.getText().toString());
        // On a later page the retry button is visible as well, and clicking it loads the rest of
        // the popular list.
        assertEquals(View.VISIBLE, row.binding.retryButton.getVisibility());
        row.binding.retryButton.performClick();
        waitFor("page 3 after retry", () -> catalogue(m -> true, "popularity").equals(shownTitles()) && !adapter().hasExtraRow());
    }

    @Test
    public void rotationSetsFiveColumnsInLandscapeAndThreeInPortrait() {
        launch();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Each change uses a fresh Configuration copy that differs only in orientation. The span
        // count is read from the current fragment's layoutManager after each change.
        controller.configurationChange(config);
        assertEquals(5, fragment().layoutManager.getSpanCount());
        config = new Configuration(config);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);
        assertEquals(3, fragment().layoutManager.getSpanCount());
    }
}
