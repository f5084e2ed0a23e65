/*
 * Defers one small job until a thread runs it, with the kind fixed at construction deciding how
 * first and second are cast. Kind 6 hands its pair on without any dialog. Kinds 9 to 11 take a
 * fragment or restore task plus a backup list, fetch that owner's overwrite dialog, give it a Yes
 * button bound to the list and show it. Unknown kinds fail fast and show nothing.
 */
package androidx.constraintlayout.motion.widget;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import dispatch.DispatchRunnable;

import app.watched.PositiveClickListener;
import app.watched.WatchedFragment;
import app.wishlist.WishlistFragment.RestoreWishlistTask;
import favourites.FavouritesFragment;
import favourites.MovieInsertListener;

/**
 * An app class under a library package name: runs one of several small jobs, chosen by kind.
 * 6: serial-executor work of androidx.room.BoundQuerySerialOrTaskRunnable kind 2 (Runnable,
 *    ResolverCompleter);
 * 9: the favourite movies restore prompt (FavouritesFragment, List of movies);
 * 10: the watched movies restore prompt (WatchedFragment, List of movies);
 * 11: the wished shows restore prompt (RestoreWishlistTask, List of shows).
 * Each prompt is shown when the local list is longer than the backup: "Yes" restores the backup,
 * "No" keeps the table. They show a dialog, so they run on the UI thread.
 */
public final class PromptDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PromptDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Every prompt branch assigns this. Kind 6 returns and the default throws before the final
        // show(), so it is never read unassigned.
        AlertDialog dialog;
        switch (kind) {
            case 6:
                // The serial-executor work of androidx.room.BoundQuerySerialOrTaskRunnable kind 2, run
                // as DispatchRunnable's kind 2 runs that of
                // androidx.room.CancellableQueryOrSerialRunnable.
                new DispatchRunnable(2, first, second).run();
                return;
            case 9: {
                FavouritesFragment fragment = (FavouritesFragment) first;
                dialog = fragment.createOverwriteDialog();
                // setButton comes before the show() at the end, so the dialog appears with this
                // Yes button; MovieInsertListener receives the fragment and the list.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new MovieInsertListener(fragment, (List) second));
                break;
            }
            case 10: {
                WatchedFragment fragment = (WatchedFragment) first;
                dialog = fragment.createOverwriteDialog();
                // Unlike kinds 9 and 11, this listener is also handed the dialog itself.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new PositiveClickListener(fragment, dialog, (List) second));
                break;
            }
            case 11: {
                RestoreWishlistTask task = (RestoreWishlistTask) first;
                dialog = task.fragment.createOverwriteDialog();
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", task.new RestoreShowsConfirmListener(task, (List) second));
                break;
            }
            default:
                // Kinds 7 and 8 land here as well; kind 7, for example, throws with the message
                // unknown kind 7.
                throw new IllegalArgumentException("unknown kind " + kind);
        }
        dialog.show();
    }
}
