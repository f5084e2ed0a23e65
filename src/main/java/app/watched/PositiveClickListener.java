/*
 * Confirm handler for a dialog: it closes the dialog, then saves the given list through the
 * fragment's WatchWishViewModel on the disk executor, keeping the write off the calling thread.
 */
package app.watched;

import person.WatchWishViewModel;
import wishlist.SaveWatchedMoviesTask;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import movie.ui.support.AppExecutors;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final WatchedFragment fragment;
    public final AlertDialog dialog;
    /**
     * Raw list handed unchanged to SaveWatchedMoviesTask.
     */
    public final List list;

    public PositiveClickListener(final WatchedFragment fragment, final AlertDialog dialog, final List list) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // The dialog is dismissed before the save is queued, so it closes without waiting for the
        // write.
        this.dialog.dismiss();
        final WatchWishViewModel viewModel = this.fragment.viewModel;
        viewModel.getClass();
        AppExecutors.getInstance().diskExecutor.execute(new SaveWatchedMoviesTask(viewModel, this.list));

    }
}
