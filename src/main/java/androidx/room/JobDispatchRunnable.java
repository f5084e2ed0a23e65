/*
 * Bundles several jobs into one Runnable whose kind, fixed at construction, selects the branch and
 * how first and second are cast. The jobs are running a command and then scheduleNext, queuing a
 * pending result, completing a resolver future, saving a remote movie, restoring favourites or
 * watched items from a JSON backup, and showing the wishlist restore dialog. The two restore kinds
 * read the local table on the calling thread. They then either post a prompt to the UI thread or
 * hand the insert to AppExecutors' disk executor. Callers such as ExecSqlOrSerialRunnable choose
 * the kind.
 */
package androidx.room;

import queue.PendingResultsQueue;

import concurrent.ResolverFuture.ResolverCallback;
import concurrent.ResolverFuture.ResolverCompleter;

import dispatch.DispatchRunnable;

import favourites.FavouritesFragment;
import favourites.MovieListType;
import favourites.TvShowListType;
import favourites.FavouritesViewModel;
import favourites.InsertMoviesTask;
import favourites.InsertTvShowsTask;

import app.watched.WatchedFragment;
import app.watched.WatchedMovieListType;
import app.watched.WatchedTvShowListType;

import app.wishlist.WishlistFragment.RestoreWishlistTask;
import app.wishlist.WishlistFragment.RestoreWishlistTask.RestoreMoviesConfirmListener;

import movie.ui.support.AppExecutors;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.motion.widget.PromptDispatchRunnable;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;

import remote.RemoteMovie;

import checks.Preconditions;

import com.google.gson.Gson;

import entity.MovieEntity;
import entity.MovieMappingException;

import saver.MovieSaver;

import person.WatchWishViewModel;
import wishlist.SaveWatchedMoviesTask;
import wishlist.SaveWatchedShowsTask;

import inject.LazyProvider;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Runs one of seven unrelated tasks, chosen by kind. Fields first and second are cast per kind, so
 * wrongly typed arguments fail only when run() executes.
 */
public final class JobDispatchRunnable implements Runnable {
    // Selects which task run() performs with the stored arguments.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Unlike the other holders, kind is the first constructor argument.
     */
    public JobDispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // These locals are declared once above the switch for use by several branches; type, for
        // instance, takes the Gson list type in both restore kinds.
        Type type;
        PendingResultsQueue pendingResultsQueue;
        LazyProvider pendingResult;
        Runnable runnable;
        RemoteMovie remoteMovie;
        switch (kind) {
            case 0:
                // Room's TransactionExecutor task: run the command, then start the next one queued.
                try {
                    ((Runnable) this.first).run();
                } finally {
                    ((TransactionExecutor) this.second).scheduleNext();
                }
                // Reached only when the command returned normally. If it throws, finally has
                // already called scheduleNext and the exception then leaves run().
                return;
            case 1:
                // Kind 1 expects the PendingResultsQueue first and, second, the LazyProvider whose
                // value is wanted.
                pendingResultsQueue = (PendingResultsQueue) this.first;
                pendingResult = (LazyProvider) this.second;
                // Holding the queue's monitor makes the null check and the add one step for every
                // thread that locks the same queue.
                synchronized (pendingResultsQueue) {
                    // While results is null, the unresolved result is parked in pending. Once
                    // results exists, the value is fetched with get() and stored directly, still
                    // under the lock, so a blocking get() holds up other users of the queue.
                    if (pendingResultsQueue.results == null) {
                        pendingResultsQueue.pending.add(pendingResult);
                    } else {
                        // If get() throws, the exception leaves the synchronized block, which
                        // releases the lock, and nothing is added.
                        pendingResultsQueue.results.add(pendingResult.get());
                    }
                }
                return;
            case 2:
                runnable = (Runnable) this.first;
                ResolverCallback resolverCallback = (ResolverCallback) this.second;
                // The callback must be a ResolverCompleter. Its future ends with null on success
                // or with the Exception thrown by the runnable. A thrown Error is not caught and
                // leaves the future unset.
                try {
                    // When ExecSqlOrSerialRunnable posts this kind onto a SerialExecutor's
                    // executor, the future is completed on that executor's thread.
                    runnable.run();
                    ((ResolverCompleter) resolverCallback).future.set(null);
                    return;
                } catch (Exception exception) {
                    ((ResolverCompleter) resolverCallback).future.setException(exception);
                }
                return;
            case 3:
                MovieSaver movieSaver = (MovieSaver) this.first;
                remoteMovie = (RemoteMovie) this.second;
                // This and the toString call below only dereference their objects. A null saver or
                // movie throws NullPointerException, which the MovieMappingException catch does
                // not stop.
                movieSaver.getClass();
                // Only MovieMappingException is caught. In that case nothing is stored and run()
                // returns normally, while any other exception propagates.
                try {
                    remoteMovie.toString();
                    Preconditions.checkNotMainThread();
                    // The timestamp is treated as milliseconds since the epoch, as Date(long)
                    // expects.
                    movieSaver.store.save(new MovieEntity(remoteMovie.getId(), remoteMovie.getName(), remoteMovie.getLabel(), new Date(remoteMovie.getTimestamp()), remoteMovie.getDuration(), remoteMovie.getLifetime()));
                    // Reached after a successful save. A timestamp of 86400000, for example, was
                    // stored as a Date one day after the epoch.
                    return;
                } catch (MovieMappingException movieMappingException) {
                    movieMappingException.getMessage();
                    return;
                }
            case 4: {
                // Kind 4 expects the FavouritesFragment and the backup JSON text. Parsing, the
                // table read and the size comparison all happen on the thread that calls run().
                FavouritesFragment favouritesFragment = (FavouritesFragment) this.first;
                String backupJson = (String) this.second;
                // This dereference comes before the try, so a null fragment escapes run() as
                // NullPointerException, while failures inside the try are swallowed.
                favouritesFragment.getClass();
                // The input must be JSON with "name" and "data" keys. Any failure, such as a
                // missing key or malformed data, ends the task silently with nothing restored.
                try {
                    JSONObject jsonObject = new JSONObject(backupJson);
                    Gson gson = new Gson();
                    FavouritesViewModel favViewModel;
                    // Any name containing "movies" selects the movie branch, and every other name
                    // is treated as TV shows.
                    if (jsonObject.getString("name").contains("movies")) {
                        // The whole favourites table is loaded here only so its size can be
                        // compared with the backup's.
                        List<Movie> allFavoriteMoviesList = favouritesFragment.viewModel.repository.localDataSource.getMovieDatabase().moviesDao().getAllFavoriteMoviesList();
                        type = new MovieListType().getType();
                        List list = gson.fromJson(jsonObject.getString("data"), type);
                        // If the database already holds more entries than the backup, the decision
                        // is posted to the UI thread; otherwise the backup is inserted on the disk
                        // executor. For example, 5 stored and 3 in the backup goes to the UI
                        // thread, while 3 stored and 3 in the backup inserts directly.
                        if (allFavoriteMoviesList.size() > list.size()) {
                            // PromptDispatchRunnable kind 9 shows the overwrite dialog with this
                            // list on its Yes button. requireActivity throws IllegalStateException
                            // if the fragment has no activity, and the catch below then drops the
                            // restore silently.
                            favouritesFragment.requireActivity().runOnUiThread(new PromptDispatchRunnable(9, favouritesFragment, list));
                        } else {
                            favViewModel = favouritesFragment.viewModel;
                            // A null view model throws here, inside the try, so the backup is
                            // discarded without any message.
                            favViewModel.getClass();
                            // The insert is only queued on the disk executor; run() returns
                            // without waiting for it to finish.
                            AppExecutors.getInstance().diskExecutor.execute(new InsertMoviesTask(favViewModel, list));
                        }
                    } else {
                        List<TvShow> allFavoriteShowsList = favouritesFragment.viewModel.repository.localDataSource.getMovieDatabase().tvShowDao().getAllFavoriteShowsList();
                        type = new TvShowListType().getType();
                        List list = gson.fromJson(jsonObject.getString("data"), type);
                        if (allFavoriteShowsList.size() > list.size()) {
                            // Favourite shows go through DispatchRunnable kind 4 rather than a
                            // PromptDispatchRunnable kind, with the same fragment and list.
                            favouritesFragment.requireActivity().runOnUiThread(new DispatchRunnable(4, favouritesFragment, list));
                        } else {
                            favViewModel = favouritesFragment.viewModel;
                            favViewModel.getClass();
                            AppExecutors.getInstance().diskExecutor.execute(new InsertTvShowsTask(favViewModel, list));
                        }
                    }
                    return;
                } catch (Exception exception) {
                    return;
                }
            }
            case 5: {
                WatchedFragment watchedFragment = (WatchedFragment) this.first;
                String backupJson = (String) this.second;
                // As in kind 4, a null fragment fails here, outside the try, and propagates.
                watchedFragment.getClass();
                try {
                    JSONObject jsonObject = new JSONObject(backupJson);
                    Gson gson = new Gson();
                    WatchWishViewModel watchWishViewModel;
                    // Same rules as kind 4, applied to watched movies and watched shows.
                    if (jsonObject.getString("name").contains("movies")) {
                        List<WatchedMovie> allWatchedMoviesList = watchedFragment.viewModel.repository.localDataSource.getMovieDatabase().watchedMoviesDao().getAllWatchedMoviesList();
                        type = new WatchedMovieListType().getType();
                        List list = gson.fromJson(jsonObject.getString("data"), type);
                        if (allWatchedMoviesList.size() > list.size()) {
                            // PromptDispatchRunnable kind 10 gives the dialog a
                            // PositiveClickListener holding this list and the dialog itself.
                            watchedFragment.requireActivity().runOnUiThread(new PromptDispatchRunnable(10, watchedFragment, list));
                        } else {
                            watchWishViewModel = watchedFragment.viewModel;
                            watchWishViewModel.getClass();
                            // The save is queued on the disk executor, so run() returns before any
                            // rows are written.
                            AppExecutors.getInstance().diskExecutor.execute(new SaveWatchedMoviesTask(watchWishViewModel, list));
                        }
                    } else {
                        List<WatchedTvShow> allWatchedTvShowsList = watchedFragment.viewModel.repository.localDataSource.getMovieDatabase().watchedTvShowDao().getAllWatchedTvShowsList();
                        type = new WatchedTvShowListType().getType();
                        List list = gson.fromJson(jsonObject.getString("data"), type);
                        if (allWatchedTvShowsList.size() > list.size()) {
                            // Watched shows use DispatchRunnable kind 5, mirroring how favourite
                            // shows use kind 4 there.
                            watchedFragment.requireActivity().runOnUiThread(new DispatchRunnable(5, watchedFragment, list));
                        } else {
                            watchWishViewModel = watchedFragment.viewModel;
                            watchWishViewModel.getClass();
                            AppExecutors.getInstance().diskExecutor.execute(new SaveWatchedShowsTask(watchWishViewModel, list));
                        }
                    }
                    return;
                } catch (Exception exception) {
                    return;
                }
            }
            // Every kind from 6 up lands here. The restore runs only when the positive button is
            // pressed, and show() needs the UI thread, so this kind must run there.
            default:
                // Negative kinds reach this branch too. If first is not a RestoreWishlistTask or
                // second is not a List, the cast throws ClassCastException before any dialog
                // exists.
                RestoreWishlistTask restoreWishlistTask = (RestoreWishlistTask) this.first;
                List list = (List) this.second;
                // This branch builds its dialog with buildDialog and a
                // RestoreMoviesConfirmListener. PromptDispatchRunnable kind 11 instead uses
                // createOverwriteDialog and RestoreShowsConfirmListener on the same task type.
                AlertDialog alertDialog = restoreWishlistTask.fragment.buildDialog();
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", restoreWishlistTask.new RestoreMoviesConfirmListener(restoreWishlistTask, list));
                // The Yes button is set before show(), so the dialog appears with it in place.
                alertDialog.show();
                return;
        }
    }
}
