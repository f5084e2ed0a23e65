/*
 * A single Runnable type that carries an int kind and two untyped arguments. Its run method casts
 * the arguments to what the chosen kind needs and does that kind's work. The constructor checks
 * nothing, so a wrong kind or argument type shows up only when run is called.
 */
package dispatch;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import androidx.room.JobDispatchRunnable;

import app.watched.RestoreShowsConfirmListener;
import app.watched.WatchedFragment;
import favourites.FavouritesFragment;
import favourites.TvShowInsertListener;

/**
 * Runs one of several small jobs, chosen by kind, with the two stored arguments.
 * 2: serial-executor work of androidx.room.CancellableQueryOrSerialRunnable kind 1 (Runnable,
 *    ResolverCompleter);
 * 4: the favourite shows restore prompt (FavouritesFragment, List of shows);
 * 5: the watched shows restore prompt (WatchedFragment, List of shows).
 * The prompts show a dialog, so those kinds run on the UI thread.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; only 2, 4 and 5 are handled, and any other value, such as 1 or 3,
     * throws IllegalArgumentException.
     */
    public final int kind;
    /**
     * The arguments are untyped and each kind casts them, so a mismatch fails with
     * ClassCastException at run time.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // The serial-executor work of androidx.room.CancellableQueryOrSerialRunnable kind 1,
                // run as androidx.room.JobDispatchRunnable's kind 2 runs it.
                new JobDispatchRunnable(2, first, second).run();
                return;
            case 4: {
                // The local list is longer than the backup: "Yes" restores it, "No" keeps the table.
                FavouritesFragment fragment = (FavouritesFragment) first;
                AlertDialog dialog = fragment.createOverwriteDialog();
                // The positive button is set before show, so the listener is in place when the
                // dialog first appears; the list goes in as a raw List.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new TvShowInsertListener(fragment, (List) second));
                dialog.show();
                return;
            }
            case 5: {
                // Same flow as kind 4, with the watched-shows fragment and its own restore
                // listener.
                WatchedFragment fragment = (WatchedFragment) first;
                AlertDialog dialog = fragment.createOverwriteDialog();
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new RestoreShowsConfirmListener(fragment, (List) second));
                dialog.show();
                return;
            }
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
