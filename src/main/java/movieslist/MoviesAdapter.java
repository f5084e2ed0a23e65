/*
 * Feeds a paged movie list into a RecyclerView and, while the latest load state is set and not
 * SUCCESS, appends one status row after the movies. Layout resource ids double as view types, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder switch on the same two values.
 * setNetworkState keeps the status row's insert, remove and change notices in step with
 * hasExtraRow.
 */
package movieslist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;

import app.tvshow.databinding.ResourceStatusBinding;
import movie.ui.adapter.MovieViewHolder;

public class MoviesAdapter extends PagedListAdapter<Movie, RecyclerView.ViewHolder> {

    /**
     * Movies with equal ids count as the same item, so a changed field leads to a rebind rather
     * than a remove and insert; Movie.equals decides whether contents changed.
     */
    public static final DiffUtil.ItemCallback<Movie> DIFF_CALLBACK = new DiffUtil.ItemCallback<Movie>() {
        @Override
        public boolean areItemsTheSame(@NonNull Movie oldMovie, @NonNull Movie newMovie) {
            return oldMovie.getId() == newMovie.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull Movie oldMovie, @NonNull Movie newMovie) {
            return oldMovie.equals(newMovie);
        }
    };

    /**
     * Latest load state; null or SUCCESS means no status row. Change it only through
     * setNetworkState so the RecyclerView is told about the row.
     */
    public Resource networkState = null;

    public final MoviesViewModel viewModel;

    public MoviesAdapter(MoviesViewModel viewModel) {
        super(DIFF_CALLBACK);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // Paged items plus the status row: 20 loaded movies with a loading state give 21.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The status row is always the last position, e.g. position 20 of 21.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return R.layout.resource_status;
        } else {
            return R.layout.item_movie;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case R.layout.item_movie:
                ((MovieViewHolder) holder).bind(getItem(position));
                break;
            case R.layout.resource_status: {
                // The holder was made by onCreateViewHolder for this same view type, so the cast
                // holds; executePendingBindings applies the new resource at once rather than on
                // the next frame.
                ResourceStatusBinding binding = ((NetworkStateViewHolder) holder).binding;
                binding.setResource(networkState);
                binding.executePendingBindings();
                break;
            }
            default:
                throw new IllegalArgumentException("unknown view type");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case R.layout.item_movie:
                return MovieViewHolder.create(parent);
            case R.layout.resource_status: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ResourceStatusBinding binding = DataBindingUtil.inflate(inflater, R.layout.resource_status,
                        parent, false, DataBindingUtil.getDefaultComponent());
                return new NetworkStateViewHolder(binding, viewModel);
            }
            default:
                throw new IllegalArgumentException("unknown view type " + viewType);
        }
    }


    public boolean hasExtraRow() {
        return networkState != null && networkState.status != Resource.Status.SUCCESS;
    }

    /**
     * Compares whether the row shows before and after the change. A row that goes away is removed
     * at super.getItemCount(), the index just past the movies (20 for 20 movies); a new row is
     * inserted there; a row that stays but holds a different state is only changed.
     */
    public void setNetworkState(Resource newNetworkState) {
        Resource previousState = this.networkState;
        boolean previousExtraRow = hasExtraRow();
        this.networkState = newNetworkState;
        boolean newExtraRow = hasExtraRow();
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && !previousState.equals(newNetworkState)) {
            notifyItemChanged(getItemCount() - 1);
        }
    }
}
