/*
 * Adapts a list of movies or shows to a RecyclerView grid. The kind fixed at construction goes to
 * the diff callback and also picks the view holder for every row, so one adapter never mixes the
 * two. MovieViewHolder binds movie rows itself, while show rows are bound here with the smaller
 * poster, the title and a click listener.
 */
package app.wishlist.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.tvshowslist.TvShowViewHolder;

import java.util.List;

import app.listing.TvShowClickListener;
import app.images.ImageLoader;
import favourites.MediaListAdapter;
import movie.ui.adapter.MovieViewHolder;
import person.WatchWishViewModel;

/**
 * The grid of the Watched and Wishlist tabs. kind 1 holds movies (watched or wished), any other
 * kind shows; a tap opens the title's details.
 */
public final class WishlistAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public final int kind;

    public WishlistAdapter(int kind, WatchWishViewModel viewModel) {
        // The diff callback receives the same kind, so items are compared as the type this adapter
        // shows.
        super(new MediaListAdapter.MediaDiffCallback(kind));
        this.kind = kind;
    }

    /**
     * The lists come as List<WatchedMovie>, List<WishedTvShow> and so on.
     */
    @Override
    public void submitList(List list) {
        super.submitList(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted; the holder type depends on kind alone.
        if (kind == 1) {
            return MovieViewHolder.create(parent);
        }
        return new TvShowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tvshow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (kind == 1) {
            // The cast follows kind: in a kind 1 adapter, an item that is not a Movie throws
            // ClassCastException here.
            Movie movie = (Movie) getItem(position);
            // The movie cell opens the movie's details itself.
            ((MovieViewHolder) holder).bindTo(movie);
            return;
        }
        TvShow show = (TvShow) getItem(position);
        TvShowViewHolder showHolder = (TvShowViewHolder) holder;
        // false selects the smaller poster size.
        ImageLoader.loadImage(showHolder.imageTvPoster, show.getPosterPath(), false);
        showHolder.tvTitle.setText(show.getTitle());
        // A new listener is attached on each bind and replaces the old one, so a recycled row
        // opens the show it now displays.
        holder.itemView.setOnClickListener(new TvShowClickListener(show));
    }
}
