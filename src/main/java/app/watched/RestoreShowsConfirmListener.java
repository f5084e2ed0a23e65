/*
 * Handles the confirm button of a restore prompt. It closes the dialog, takes the view model from
 * the fragment at click time, and passes it with the stored list to SaveWatchedShowsTask on the
 * shared disk executor, so onClick returns before that work finishes.
 */
package app.watched;

import person.WatchWishViewModel;
import wishlist.SaveWatchedShowsTask;

import android.content.DialogInterface;

import java.util.List;

import movie.ui.support.AppExecutors;

/**
 * Dismisses the dialog and queues SaveWatchedShowsTask with the held list on the disk executor.
 */
public final class RestoreShowsConfirmListener implements DialogInterface.OnClickListener {
    public final WatchedFragment fragment;
    /**
     * Raw type: the element type is not checked here, and the list is passed on by reference.
     */
    public final List list;

    public RestoreShowsConfirmListener(final WatchedFragment fragment, final List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
        // Read at click time rather than at construction, so the fragment's current view model is
        // used.
        final WatchWishViewModel viewModel = this.fragment.viewModel;
        // If viewModel is null, this throws NullPointerException before the task is queued.
        viewModel.getClass();
        AppExecutors.getInstance().diskExecutor.execute(new SaveWatchedShowsTask(viewModel, this.list));

    }
}
