/*
 * Row holder for the paging status view, whose retry button re-runs failed loads. One constructor
 * wires the button to the movie list's view model and the other to the TV show list's, so the same
 * layout serves both lists.
 */
package movieslist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.ui.tvshowslist.TvShowsViewModel;

import app.tvshow.databinding.ResourceStatusBinding;

public final class NetworkStateViewHolder extends RecyclerView.ViewHolder {
    public final ResourceStatusBinding binding;

    public NetworkStateViewHolder(@NonNull ResourceStatusBinding binding, MoviesViewModel moviesViewModel) {
        // The binding's root view becomes the row's itemView.
        super(binding.getRoot());
        this.binding = binding;

        this.binding.retryButton.setOnClickListener(new RetryClickListener(moviesViewModel));
    }

    public NetworkStateViewHolder(@NonNull ResourceStatusBinding binding, TvShowsViewModel tvShowsViewModel) {
        super(binding.getRoot());
        this.binding = binding;

        this.binding.retryButton.setOnClickListener(new TvShowsRetryClickListener(tvShowsViewModel));
    }

    public static final int DEFAULT_VALUE = 0;

}
