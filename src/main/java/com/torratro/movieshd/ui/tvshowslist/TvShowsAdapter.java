/*
 * Feeds a paged list of TV shows into a RecyclerView and, while the network state is anything but
 * success, appends one extra status row after the shows. The fragment pushes pages through
 * submitList and network states through setNetworkState. getItemCount, getItemViewType and the
 * bind method all consult hasExtraRow, so the status row's presence stays consistent across them.
 * View types are the layout resource ids themselves, so getItemViewType's result goes straight
 * into onCreateViewHolder. Tapping a show row opens the detail screen with that show's id.
 */
package com.torratro.movieshd.ui.tvshowslist;

import app.images.ImageLoader;

import movieslist.NetworkStateViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.tvshow.databinding.ResourceStatusBinding;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.TvShow;

/**
 * Adapter class for the RecyclerView.
 *
 */
public class TvShowsAdapter extends PagedListAdapter<TvShow, RecyclerView.ViewHolder> {

    private TvShowsViewModel mViewModel;
    /**
     * Latest network state; it is null before the first update, which counts as no extra row.
     */
    private Resource resource = null;

    public TvShowsAdapter(TvShowsViewModel viewModel, Context context) {
        super(TV_SHOW_COMPARATOR);
        this.mViewModel = viewModel;
        this.context = context;
    }

    /**
     * True only for a non-null state that is not success, such as loading or error. Success or
     * null adds no row.
     */
    private boolean hasExtraRow() {
        return resource != null && resource.status != Resource.Status.SUCCESS;
    }

    @Override
    public int getItemCount() {
        // Paged items plus the status row: with 20 shows loaded and a loading state this returns
        // 21.
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The status row is always the last position. With 21 items, position 20 is the status row
        // and positions 0 to 19 are shows.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return R.layout.item_movie_status;
        } else {
            return R.layout.tv_show_list_item;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case R.layout.tv_show_list_item:
                TvShowViewHolder tvShowViewHolder = (TvShowViewHolder) holder;
                ImageLoader.load(tvShowViewHolder.imageTvPoster, getItem(position).getPosterPath(), false);
                tvShowViewHolder.tvTitle.setText(getItem(position).getTitle());

                // The show id is read when the item is clicked, from the row's position at that
                // time, since rows can move without being bound again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), TvShowDetailActivity.class);
                        // pass the show's id through the intent
                        intent.putExtra("extra_movie_id", getItem(holder.getAdapterPosition()).getId());

                        view.getContext().startActivity(intent);
                    }
                });
                break;
            case R.layout.item_movie_status:
                NetworkStateViewHolder statusHolder = (NetworkStateViewHolder) holder;
                ResourceStatusBinding binding = statusHolder.binding;
                // The status row shows the adapter's current resource, and executePendingBindings
                // applies it during this bind rather than on a later frame.
                binding.setResource(resource);
                binding.executePendingBindings();
                break;
            default:
                throw new IllegalArgumentException("unknown view type");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case R.layout.tv_show_list_item:
                return new TvShowViewHolder(LayoutInflater.from(context).inflate(R.layout.tv_show_list_item, null));
            case R.layout.item_movie_status:
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                ResourceStatusBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_movie_status,
                        viewGroup, false, DataBindingUtil.getDefaultComponent());
                return new NetworkStateViewHolder(binding, mViewModel);
            default:
                throw new IllegalArgumentException("unknown view type " + viewType);
        }
    }

    /**
     * Tells the RecyclerView exactly what changed. The show count, super.getItemCount, is the
     * status row's index both before and after the change.
     */
    public void setNetworkState(Resource resource) {
        Resource prevResource = this.resource;
        boolean previousState = hasExtraRow();
        this.resource = resource;
        boolean hasExtraRow = hasExtraRow();
        // The row appears or disappears. With 20 shows, going from loading to success removes
        // position 20, and going from null to loading inserts at 20.
        if (previousState != hasExtraRow) {
            if (previousState) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasExtraRow && !prevResource.equals(resource)) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    Context context;
    /**
     * Rows with the same id are the same show, and equal objects mean the row need not be rebound
     * when a new page list is diffed.
     */
    private static DiffUtil.ItemCallback<TvShow> TV_SHOW_COMPARATOR = new DiffUtil.ItemCallback<TvShow>() {
        @Override
        public boolean areItemsTheSame(@NonNull TvShow oldItem, @NonNull TvShow newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull TvShow oldItem, @NonNull TvShow newItem) {
            return oldItem.equals(newItem);
        }
    };
}
