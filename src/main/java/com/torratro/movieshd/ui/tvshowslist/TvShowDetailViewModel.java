/*
 * Keeps the detail screen's state across configuration changes. A show-id LiveData is
 * switch-mapped into a Resource<TvShow> stream that requests details from the repository's remote
 * service, and setting the id again restarts the request. It also holds favourite, watched and
 * wished flags, which the activity seeds from each loaded show. It runs the matching add, remove
 * and toggle tasks on the repository's disk executor and posts snackbar message ids when the
 * favourite changes.
 */
package com.torratro.movieshd.ui.tvshowslist;

import analytics.AnalyticsLogger;

import app.movies.favorites.AddFavoriteTvShowTask;
import app.movies.favorites.RemoveFavoriteTvShowTask;
import app.movies.favorites.TvShowResponseObserver;
import app.movies.favorites.ToggleWatchedTvShowTask;
import app.movies.favorites.ToggleWishedTvShowTask;
import app.movies.favorites.MovieRepository;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import movie.ui.support.BoxedCaster;
import movie.ui.support.IntegerSingleEventLiveData;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;
import com.torratro.movieshd.data.local.watchWishdb.model.WishedTvShow;

public class TvShowDetailViewModel extends ViewModel {
  private final MovieRepository repository;
  private boolean isFavorite;
  public boolean isWatched;
  public boolean isWished;


  // Used for loading the content when the `tvShowId` is being provided.
  // Used also for retrying the loading when `tvShowId` was already provided but the content not loaded yet.
  private MutableLiveData<Long> tvShowIdLiveData = new MutableLiveData<>();
  /**
   * Null until init runs, so getResult returns null before then.
   */
  private LiveData<Resource<TvShow>> result;

  /**
   * Carries string resource ids of messages for the activity's snackbar.
   */
  private final IntegerSingleEventLiveData mSnackbarText = new IntegerSingleEventLiveData();

  public TvShowDetailViewModel(MovieRepository repository) {
    this.repository = repository;
  }

  private void setTvShowIdLiveData(long tvShowId) {
    tvShowIdLiveData.setValue(tvShowId);
  }

  private void showSnackbarMessage(Integer message) {
    mSnackbarText.setValue(message);
  }

  public LiveData<Resource<TvShow>> getResult() {
    return result;
  }

  public IntegerSingleEventLiveData getSnackbarMessage() {
    return mSnackbarText;
  }

  /**
   * Builds the result pipeline once per view model; a later call, such as after rotation, returns
   * early and ignores its id. Each new id makes switchMap drop the previous source and return a
   * fresh mediator, which TvShowResponseObserver fills from the details response.
   */
  public void init(long tvShowId) {
    if (result != null) {
      return;
    }
    AnalyticsLogger.log("Initializing viewModel");
    result = Transformations.switchMap(tvShowIdLiveData, new Function<Long, LiveData<Resource<TvShow>>>() {
      @Override
      public LiveData<Resource<TvShow>> apply(Long tvShowId) {
        // The id LiveData is only set with primitive longs, so this unboxing does not meet null.
        long id = tvShowId;
        LiveData tvShowDetails = repository.remoteDataSource.movieService.getTvShowDetails(id);
        MediatorLiveData<Resource<TvShow>> data = new MediatorLiveData<>();
        data.addSource(tvShowDetails, new TvShowResponseObserver(repository, data, id));
        return data;
      }
    });

    setTvShowIdLiveData(tvShowId);
  }

  public boolean isFavorite() {
    return isFavorite;
  }
  public boolean isWatched() {
    return isWatched;
  }
  public boolean isWished() {
    return isWished;
  }
  /**
   * Reads the show from the current result, so it expects a loaded show. The flag flips at once,
   * before the disk task runs, and the snackbar reports the new state.
   */
  public void onFavoriteClicked() {
    final TvShow tvShow = result.getValue().data;

    if (!isFavorite) {
      repository.appExecutors.diskExecutor.execute(new AddFavoriteTvShowTask(repository, tvShow));
      isFavorite = true;
      showSnackbarMessage(R.string.favourite_enabled_message);
    } else {
      repository.appExecutors.diskExecutor.execute(new RemoveFavoriteTvShowTask(repository, tvShow));
      isFavorite = false;
      showSnackbarMessage(R.string.favourite_disabled_message);
    }
  }

  /**
   * setValue emits even when the id is unchanged, so switchMap issues a new request.
   */
  public void retry(long tvShowId) {
    setTvShowIdLiveData(tvShowId);
  }

  public void setFavorite(boolean isFavorite) {
    this.isFavorite = isFavorite;
  }

  /**
   * Flips the show's own flag, mirrors it in isWatched, and saves the new value on the disk
   * executor using the show converted by BoxedCaster; toggleWished does the same for the wished
   * flag.
   */
  public void toggleWatched(TvShow tvShow) {
    tvShow.setWatched(!tvShow.isWatched());
    isWatched = tvShow.isWatched();
    WatchedTvShow watchedTvShow = BoxedCaster.castTo(WatchedTvShow.class, tvShow);
    repository.appExecutors.diskExecutor.execute(new ToggleWatchedTvShowTask(repository, isWatched, watchedTvShow));
  }

  public void toggleWished(TvShow tvShow) {
    tvShow.setWished(!tvShow.isWished());
    isWished = tvShow.isWished();
    WishedTvShow wishedTvShow = BoxedCaster.castTo(WishedTvShow.class, tvShow);
    repository.appExecutors.diskExecutor.execute(new ToggleWishedTvShowTask(repository, isWished, wishedTvShow));
  }

}
