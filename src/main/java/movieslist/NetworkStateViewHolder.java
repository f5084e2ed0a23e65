package movieslist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.ui.tvshowslist.TvShowsViewModel;

import app.tvshow.databinding.ResourceStatusBinding;

/**
 * One holder type serves both movie and TV show lists. The constructor used decides which view
 * model the retry button calls.
 */
public final class NetworkStateViewHolder extends RecyclerView.ViewHolder {
    public final ResourceStatusBinding binding;

    public NetworkStateViewHolder(@NonNull ResourceStatusBinding viewHolder, MoviesViewModel moviesViewModel) {
        super(viewHolder.getRoot());
        this.binding = viewHolder;

        this.binding.retryButton.setOnClickListener(new RetryClickListener(moviesViewModel));
    }

    public NetworkStateViewHolder(@NonNull ResourceStatusBinding viewHolder, TvShowsViewModel modelsViewModel) {
        super(viewHolder.getRoot());
        this.binding = viewHolder;

        this.binding.retryButton.setOnClickListener(new ModelRetryClickListener(modelsViewModel));
    }

    public static final int DEFAULT_VALUE = 0;

}
