/*
 * Retries failed page loads of the movie list when the retry button is pressed.
 */
package movieslist;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final MoviesViewModel viewModel;

    public RetryClickListener(MoviesViewModel moviesViewModel) {
        this.viewModel = moviesViewModel;
    }

    @Override
    public void onClick(View view) {
        // Expects a category to have been chosen already, so that repoResult and its current data
        // source hold values; retry acts on that current source only.
        this.viewModel.repoResult.getValue().sourceLiveData.getValue().retry.invoke();
    }
}
