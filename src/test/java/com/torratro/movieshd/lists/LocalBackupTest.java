/*
 * Tests export and import of every list tab to local files in BackupManager's backup directory,
 * driven from the activity's menu. runLocal clicks a menu item, checks that exactly one chooser
 * opened, picks its first option and waits for a toast that must contain the expected text; backup
 * reads a written file as UTF-8. Each Tab holds a screen's nav id, page, file name and the DAO
 * calls that insert, delete and list its rows, so one loop can check the overwrite prompt on all
 * six tabs. Other tests cover export and import times, a missing or unreadable backup and a
 * refused storage permission.
 */
package com.torratro.movieshd.lists;

import static com.torratro.movieshd.lists.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.exporter.BackupManager;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** F1, F2, F5, F6: local backups from the list screens' menus. */
@RunWith(RobolectricTestRunner.class)
public class LocalBackupTest {
    /**
     * Regex for a saved time: a four-digit year, a two-digit month and day, then two-digit hours,
     * minutes and seconds separated by colons.
     */
    static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
    MoviesActivity activity;

    @Before
    public void setUp() {
        activity = launch();
    }

    void allowStorage() {
        // Tests that need storage call this first; the permission test leaves it out so that the
        // app has to ask.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Menu item, then "Local" in the chooser; waits for the result's toast. */
    void runLocal(String item, String toast) {
        ShadowToast.reset();
        // Counting the dialogs before the click lets the assertion prove that the click opened
        // exactly one new dialog, the chooser.
        int shown = ShadowDialog.getShownDialogs().size();
        clickMenu(activity, item);
        assertEquals("one chooser", shown + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = chooser.getListView();
        // Option 0 in the chooser is Local.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        // Waits for any toast, then asserts it contains the expected text, so an unexpected toast
        // fails with its own text as the message.
        waitFor(toast, () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(toast));
    }

    String backup(String name) throws Exception {
        return new String(Files.readAllBytes(new File(BackupManager.getInstance().backupDir, name).toPath()), StandardCharsets.UTF_8);
    }

    static void answer(int button) {
        // The latest dialog must be the restore prompt titled "Alert!". idle lets the work started
        // by the click run before the caller checks the table.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Alert!", ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        prompt.getButton(button).performClick();
        idle();
    }

    /**
     * Exports the favourite movies, reads the saved time from the "Last Sync Time" menu, clears
     * the table with "Delete All" and imports the rows back.
     */
    @Test
    public void favouritesExportWritesTheTabsRowsAndImportRestoresThemWithTheOverwritePrompt() throws Exception {
        allowStorage();
        disk(() -> {
            db().moviesDao().insertFavMovies(Arrays.asList(movie(new Movie(), 11, "Alpha"), movie(new Movie(), 12, "Beta")));
            return null;
        });
        Fragment screen = open(activity, R.id.nav_my_list);
        waitFor("favourites", () -> titles(page(screen, 0)).size() == 2);

        runLocal("Export", "Exported");
        String json = backup("favourite_movies.json");
        // Each backup starts with a header naming its own file, followed by the rows, here Alpha
        // and Beta.
        assertTrue(json, json.startsWith("{ \"name\": \"favourite_movies.json\",") && json.contains("\"Alpha\"") && json.contains("\"Beta\""));
        // The export time is saved in the activity's preferences under the file name followed by
        // "ExportTime".
        assertTrue(activity.preferences.getString("favourite_movies.jsonExportTime", "").matches(TIME));
        // Only the tab on screen is exported, so the shows file of the same screen is not written.
        assertFalse(new File(BackupManager.getInstance().backupDir, "favourite_shows.json").exists());

        // F5: the saved times, by file.
        clickMenu(activity, "Last Sync Time");
        String times = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The message lists the file's base name, its export time, and "NA" as the import time
        // because nothing has been imported yet.
        assertTrue(times, times.startsWith("\nfavourite_movies\n\nLast Exported: ") && times.endsWith("\n\nLast Imported: NA")
                && times.matches("(?s).*Last Exported: " + TIME + ".*"));

        // Clear, then import brings the rows back.
        clickMenu(activity, "Delete All");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The table is read on the disk thread until "Delete All" has removed every favourite
        // movie.
        waitFor("cleared", () -> disk(() -> db().moviesDao().getAllFavoriteMoviesList().isEmpty()));
        runLocal("Import", "Imported");
        waitFor("restored", () -> titles(page(screen, 0)).size() == 2);
        // A successful import saves its own time under the file name followed by "ImportTime".
        assertTrue(activity.preferences.getString("favourite_movies.jsonImportTime", "").matches(TIME));
    }

    /** One tab of one screen: its DAO calls for the restore prompt check. */
    static final class Tab {
        /**
         * Drawer destination id passed to open.
         */
        final int nav;
        /**
         * Page index in the screen's pager, 0 for movies and 1 for shows.
         */
        final int tab;
        /**
         * Backup file name that this tab's export must write.
         */
        final String file;
        /**
         * The three DAO calls are run inside disk, never on the test thread.
         */
        final Consumer<List<Long>> insert;
        final Consumer<Long> delete;
        final Supplier<List<String>> titles;

        Tab(int nav, int tab, String file, Consumer<List<Long>> insert, Consumer<Long> delete, Supplier<List<String>> titles) {
            this.nav = nav;
            this.tab = tab;
            this.file = file;
            this.insert = insert;
            this.delete = delete;
            this.titles = titles;
        }
    }

    /**
     * Builds one row per id, keeping the order of the ids.
     */
    static <T> List<T> rows(List<Long> ids, Function<Long, T> row) {
        return ids.stream().map(row).collect(Collectors.toList());
    }

    /**
     * Returns the titles sorted, so the assertions do not depend on the order the DAO gives.
     */
    static <T> List<String> names(List<T> rows, Function<T, String> title) {
        return rows.stream().map(title).sorted().collect(Collectors.toList());
    }

    @Test
    public void aBackupShorterThanTheTableAsksFirstNoKeepsTheTableYesRestores() throws Exception {
        allowStorage();
        // The six tabs: favourites, watched and wishlist, each with a movies page and a shows
        // page, titled "t" followed by the id.
        List<Tab> tabs = Arrays.asList(
                new Tab(R.id.nav_my_list, 0, "favourite_movies.json",
                        ids -> db().moviesDao().insertFavMovies(rows(ids, id -> movie(new Movie(), id, "t" + id))),
                        id -> db().moviesDao().unFavoriteMovie(movie(new Movie(), id, "t" + id)),
                        () -> names(db().moviesDao().getAllFavoriteMoviesList(), Movie::getTitle)),
                new Tab(R.id.nav_my_list, 1, "favourite_shows.json",
                        ids -> db().tvShowDao().insertFavShows(rows(ids, id -> show(new TvShow(), id, "t" + id))),
                        id -> db().tvShowDao().unFavoriteTvShow(show(new TvShow(), id, "t" + id)),
                        () -> names(db().tvShowDao().getAllFavoriteShowsList(), TvShow::getTitle)),
                new Tab(R.id.nav_watched, 0, "watched_movies.json",
                        ids -> db().watchedMoviesDao().insertWatchedMovies(rows(ids, id -> movie(new WatchedMovie(), id, "t" + id))),
                        id -> db().watchedMoviesDao().unsetWatchedMovie(movie(new WatchedMovie(), id, "t" + id)),
                        () -> names(db().watchedMoviesDao().getAllWatchedMoviesList(), Movie::getTitle)),
                new Tab(R.id.nav_watched, 1, "watched_shows.json",
                        ids -> db().watchedTvShowDao().insertWatchedShows(rows(ids, id -> show(new WatchedTvShow(), id, "t" + id))),
                        id -> db().watchedTvShowDao().unsetWatchedTvShow(show(new WatchedTvShow(), id, "t" + id)),
                        () -> names(db().watchedTvShowDao().getAllWatchedTvShowsList(), TvShow::getTitle)),
                new Tab(R.id.nav_wishlist, 0, "wishlist_movies.json",
                        ids -> db().wishedMoviesDao().insertWishedMovies(rows(ids, id -> movie(new WishedMovie(), id, "t" + id))),
                        id -> db().wishedMoviesDao().unsetWishedMovie(movie(new WishedMovie(), id, "t" + id)),
                        () -> names(db().wishedMoviesDao().getAllWishedMoviesList(), Movie::getTitle)),
                new Tab(R.id.nav_wishlist, 1, "wishlist_shows.json",
                        ids -> db().wishedTvShowDao().insertWishedTvShows(rows(ids, id -> show(new WishedTvShow(), id, "t" + id))),
                        id -> db().wishedTvShowDao().unsetWishedTvShow(show(new WishedTvShow(), id, "t" + id)),
                        () -> names(db().wishedTvShowDao().getAllWishedTvShowsList(), TvShow::getTitle)));
        for (Tab tab : tabs) {
            // Ids 1 and 2 are written first, so the export below saves t1 and t2.
            disk(() -> {
                tab.insert.accept(Arrays.asList(1L, 2L));
                return null;
            });
            Fragment screen = open(activity, tab.nav);
            // Selecting the page makes the menu act on this tab.
            page(screen, tab.tab);
            runLocal("Export", "Exported");
            assertTrue(tab.file, backup(tab.file).startsWith("{ \"name\": \"" + tab.file + "\","));
            // Locally: 1 removed, 3 and 4 added, so the table is longer than the backup.
            List<String> local = Arrays.asList("t2", "t3", "t4");
            // After these changes the table holds t2, t3 and t4, three rows against the backup's
            // two.
            disk(() -> {
                tab.delete.accept(1L);
                tab.insert.accept(Arrays.asList(3L, 4L));
                return null;
            });
            runLocal("Import", "Imported");
            waitFor("the prompt for " + tab.file, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            // No: the table must stay t2, t3 and t4. Nothing signals that no restore happened, so
            // the sleep gives a wrongly started restore time to show up before the check.
            answer(DialogInterface.BUTTON_NEGATIVE);
            sleep(200);
            assertEquals(tab.file, local, disk(tab.titles::get));
            runLocal("Import", "Imported");
            waitFor("the prompt for " + tab.file, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            // Yes: t1 comes back from the backup and t3 and t4 stay, giving t1 to t4.
            answer(DialogInterface.BUTTON_POSITIVE);
            waitFor(tab.file + " restored", () -> disk(tab.titles::get).equals(Arrays.asList("t1", "t2", "t3", "t4")));
        }
    }

    @Test
    public void aMissingOrBrokenBackupGivesTheErrorAndChangesNothing() throws Exception {
        allowStorage();
        disk(() -> {
            db().tvShowDao().insertFavShows(Arrays.asList(show(new TvShow(), 21, "Gamma")));
            return null;
        });
        Fragment screen = open(activity, R.id.nav_my_list);
        page(screen, 1);
        // With no shows file yet, the toast names the file, and the latest dialog, the chooser,
        // has closed with no prompt after it.
        runLocal("Import", "favourite_shows.json");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A file that exists but is not a backup still gets the "Imported" toast, yet the table
        // keeps Gamma alone.
        Files.write(new File(BackupManager.getInstance().backupDir, "favourite_shows.json").toPath(), "not a backup".getBytes());
        runLocal("Import", "Imported");
        sleep(200);
        assertEquals(Arrays.asList("Gamma"), disk(() -> names(db().tvShowDao().getAllFavoriteShowsList(), TvShow::getTitle)));
    }

    @Test
    public void aRefusedStoragePermissionShowsPermissionDeniedAndWritesNothing() {
        // allowStorage is not called here, so Export has to ask for the permission.
        disk(() -> {
            db().wishedMoviesDao().insertWishedMovies(Arrays.asList(movie(new WishedMovie(), 51, "Want One")));
            return null;
        });
        open(activity, R.id.nav_wishlist);
        ShadowToast.reset();
        clickMenu(activity, "Export");
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is passed straight into the activity's result callback with the request code
        // the app used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        // No chooser was ever shown, the backup directory is empty or missing, and no export time
        // was saved, so the default "NA" comes back.
        assertEquals(null, ShadowDialog.getLatestDialog());
        String[] files = BackupManager.getInstance().backupDir.list();
        assertEquals(0, files == null ? 0 : files.length);
        assertEquals("NA", activity.preferences.getString("wishlist_movies.jsonExportTime", "NA"));
    }
}
