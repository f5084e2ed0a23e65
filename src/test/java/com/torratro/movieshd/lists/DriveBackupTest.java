/*
 * Tests backups of the favourites tab to Drive and back, with DriveStandIn answering the Drive
 * calls. setUp starts and empties the drive, launches the activity, grants storage permissions,
 * inserts two favourites and waits until the first page shows them. runDrive takes one menu action
 * through the chooser and, when no account is cached, answers the sign-in request; it then polls
 * for the toast that ends the run and returns its text. driveBackups asserts a single backup
 * folder under the root and lists its files, and table reads the favourite titles from the
 * database in sorted order.
 */
package com.torratro.movieshd.lists;

import static com.torratro.movieshd.lists.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.exporter.BackupManager;
import com.torratro.movieshd.data.exporter.SyncFragment;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.ui.movieslist.MoviesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import signin.SignInStore;
import stand.in.drive.DriveStandIn;

/** F3, F4: backups to Drive from the favourites screen, signed in through the sign-in screen's answer. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    /**
     * The folder name the tests look up in the drive; driveBackups fails unless exactly one folder
     * has this name.
     */
    static final String FOLDER = "MediaBookmarkingBackupFolder_12335453899987878987";
    MoviesActivity activity;
    DriveStandIn drive;
    /**
     * The favourites fragment, kept so runDrive can check its progress dialog after each run.
     */
    SyncFragment screen;

    @Before
    public void setUp() throws IOException {
        drive = DriveStandIn.start();
        // Emptying the drive keeps folders and files left by an earlier test from being counted.
        drive.clear();
        activity = launch();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        favourites("Alpha", "Beta");
        screen = open(activity, R.id.nav_my_list);
        waitFor("favourites", () -> titles(page(screen, 0)).size() == 2);
    }

    void favourites(String... titles) {
        disk(() -> {
            for (String title : titles) {
                // The title's hashCode is used as the id, so a title always maps to the same row;
                // the import test relies on this to remove Alpha by title.
                db().moviesDao().insertFavMovies(Arrays.asList(movie(new Movie(), title.hashCode(), title)));
            }
            return null;
        });
    }

    List<String> table() {
        // Runs on the disk thread and returns the titles sorted, so comparisons do not depend on
        // row order.
        return disk(() -> LocalBackupTest.names(db().moviesDao().getAllFavoriteMoviesList(), Movie::getTitle));
    }

    String runDrive(String item) {
        // The default sign-in answer, an intent that carries an account under the
        // "googleSignInAccount" extra.
        return runDrive(item, new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount("user@example.com")));
    }

    /**
     * Menu item, "Drive" in the chooser, then (with no cached account) the sign-in screen's answer,
     * cancelled when null; waits for the toast.
     */
    String runDrive(String item, Intent signInAnswer) {
        // Reset so that a toast from an earlier run cannot end the wait below too soon.
        ShadowToast.reset();
        clickMenu(activity, item);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Option 1 in the chooser is Drive; LocalBackupTest clicks option 0 for Local.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        idle();
        // The sign-in screen is only started when no account is cached. It must be started with
        // request code 10, and a null answer is returned as RESULT_CANCELED.
        if (SignInStore.getInstance(activity).signedInAccount == null) {
            ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(10, signIn.requestCode);
            shadowOf(activity).receiveResult(signIn.intent, signInAnswer != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, signInAnswer);
        }
        // Polls up to 600 times with 50 ms sleeps, about 30 seconds, running the main looper each
        // time so that posted callbacks can show the toast.
        for (int i = 0; i < 600 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
        idle();
        // Whether the run succeeded or failed, the progress dialog must be closed by the time the
        // toast is shown.
        assertFalse("progress dialog closed", screen.progressDialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The backup files in Drive's backup folder (there must be exactly one folder). */
    List<DriveStandIn.Item> driveBackups() {
        List<DriveStandIn.Item> folders = drive.folders(FOLDER);
        assertEquals(1, folders.size());
        assertEquals("root", folders.get(0).parents.get(0));
        return drive.children(folders.get(0).id);
    }

    /**
     * The second export, after Gamma is added, still leaves one file that now holds Gamma, so an
     * export replaces the earlier backup instead of adding a second file.
     */
    @Test
    public void exportToDriveUploadsTheTabsBackupIntoTheFolderAndASecondExportReplacesIt() {
        assertEquals("Exported", runDrive("Export"));
        List<DriveStandIn.Item> files = driveBackups();
        assertEquals(1, files.size());
        assertEquals("favourite_movies.json", files.get(0).name);
        assertTrue(files.get(0).text(), files.get(0).text().startsWith("{ \"name\": \"favourite_movies.json\",")
                && files.get(0).text().contains("\"Alpha\"") && files.get(0).text().contains("\"Beta\""));

        favourites("Gamma");
        assertEquals("Exported", runDrive("Export"));
        files = driveBackups();
        assertEquals(1, files.size());
        assertTrue(files.get(0).text(), files.get(0).text().contains("\"Gamma\""));
    }

    @Test
    public void importFromDriveDownloadsTheBackupAndRestoresItAfterTheOverwritePrompt() throws Exception {
        assertEquals("Exported", runDrive("Export"));
        // The export also wrote a local copy. Deleting it lets the later byte comparison prove
        // that the import downloaded the file.
        File local = new File(BackupManager.getInstance().backupDir, "favourite_movies.json");
        assertTrue(local.delete());
        disk(() -> {
            // After removing Alpha and adding Gamma and Delta, the table holds Beta, Delta and
            // Gamma, three rows against the backup's two.
            db().moviesDao().unFavoriteMovie(movie(new Movie(), "Alpha".hashCode(), "Alpha"));
            return null;
        });
        favourites("Gamma", "Delta");

        assertEquals("Imported", runDrive("Import"));
        assertEquals(driveBackups().get(0).text(), new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        waitFor("the overwrite prompt", () -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith("Server List size"));
        // While the prompt is still open the table is unchanged.
        assertEquals(Arrays.asList("Beta", "Delta", "Gamma"), table());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, Alpha from the backup comes back while Delta and Gamma stay,
        // so the restore adds rows and does not replace the table.
        waitFor("restored", () -> table().equals(Arrays.asList("Alpha", "Beta", "Delta", "Gamma")));
    }

    @Test
    public void importWithNoBackupInDriveSaysToExportFirst() {
        // Nothing has been exported in this test, so the drive has no backup folder and the table
        // is untouched.
        assertEquals("File not found in Drive, First export it", runDrive("Import"));
        assertEquals(0, driveBackups().size());
        assertEquals(Arrays.asList("Alpha", "Beta"), table());
    }

    @Test
    public void aCancelledSignInOrAMissingFolderEndsTheBackupWithItsMessage() {
        // A null answer is returned as a cancelled sign-in: the run ends with "Sign in failed" and
        // no folder is created.
        assertEquals("Sign in failed", runDrive("Export", null));
        assertEquals(0, drive.folders(FOLDER).size());

        // With an account cached, runDrive skips the sign-in step, and the empty drive has neither
        // the folder nor the file. finally clears the account because the store comes from
        // getInstance and would otherwise stay signed in for later tests.
        SignInStore.getInstance(activity).signedInAccount = new GoogleSignInAccount("user@example.com");
        try {
            assertEquals("Backup folder not found in Drive", runDrive("Export", null));
            assertEquals("File not found in Drive, First export it", runDrive("Import", null));
        } finally {
            SignInStore.getInstance(activity).signedInAccount = null;
        }
    }

    @Test
    public void aRefusedDownloadOrUploadIsReportedNotTheOlderLocalFile() {
        assertEquals("Exported", runDrive("Export"));
        File local = new File(BackupManager.getInstance().backupDir, "favourite_movies.json");
        // The local file's length is saved so the test can show that a refused download leaves the
        // older local backup as it was.
        long saved = local.length();
        drive.failTransfers = true;
        String download = runDrive("Import");
        assertTrue(download, download.contains("403"));
        assertEquals("the local backup is kept", saved, local.length());
        String upload = runDrive("Export");
        // With failTransfers set, both the download and the upload report a message containing 403
        // instead of a success toast.
        assertTrue(upload, upload.contains("403"));
    }
}
