/*
 * Handles the Delete button of the movie removal dialog. It closes the dialog, then queues removal
 * of the long-pressed movie from favourites on the repository's disk executor. It reaches the
 * repository through the adapter, its fragment and that fragment's view model.
 */
package favourites;

import app.movies.favorites.MovieRepository;

import app.movies.favorites.RemoveFavoriteMovieTask;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final MovieLongClickListener listener;
    public final AlertDialog dialog;

    public DeleteConfirmListener(MovieLongClickListener movieLongClickListener, AlertDialog alertDialog) {
        this.listener = movieLongClickListener;
        this.dialog = alertDialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
        MovieRepository movieRepository = listener.adapter.fragment.viewModel.repository;
        // The removal task runs on the disk executor, so the database write stays off the main
        // thread that delivers this click.
        movieRepository.appExecutors.diskExecutor.execute(new RemoveFavoriteMovieTask(movieRepository, listener.movie));
    }
}
