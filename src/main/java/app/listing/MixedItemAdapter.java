/*
 * Shows a list of either TV shows or movies as poster-and-title rows, and chooses how to bind each
 * row from the class name of the list's first element. All rows share one view type and one
 * layout. Each bound row gets a click listener that opens the matching details screen.
 */
package app.listing;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.images.ImageLoader;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.tvshowslist.TvShowViewHolder;

import java.util.List;

public final class MixedItemAdapter extends RecyclerView.Adapter {

    public final List items;
    public final LayoutInflater inflater;
    public final String itemClassName;

    /**
     * The list must hold at least one element, because its first element fixes the item type for
     * every row; an empty list throws here.
     */
    public MixedItemAdapter(List list, LayoutInflater layoutInflater) {
        this.itemClassName = list.get(0).getClass().getName();
        this.items = list;
        this.inflater = layoutInflater;
    }

    @Override
    public final int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TvShowViewHolder tvShowViewHolder = (TvShowViewHolder) viewHolder;
        // The TvShow check runs first, so a class name containing both words takes this branch; if
        // neither word matches, nothing is bound and the recycled holder keeps its earlier
        // content.
        if (itemClassName.contains("TvShow")) {
            TvShow show = (TvShow) items.get(position);
            ImageLoader.load(tvShowViewHolder.imageTvPoster, show.getPosterPath(), false);
            tvShowViewHolder.tvTitle.setText(show.getTitle());
            tvShowViewHolder.itemView.setOnClickListener(new TvShowClickListener(show));
            return;
        }
        if (itemClassName.contains("Movie")) {
            Movie movie = (Movie) items.get(position);
            ImageLoader.load(tvShowViewHolder.imageTvPoster, movie.getPosterPath(), false);
            tvShowViewHolder.tvTitle.setText(movie.getTitle());
            tvShowViewHolder.itemView.setOnClickListener(new MovieClickListener(movie));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TvShowViewHolder(this.inflater.inflate(R.layout.movie_item_normal, null));
    }
}
