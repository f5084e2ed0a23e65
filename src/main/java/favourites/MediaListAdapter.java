/*
 * Displays either favourite movies or favourite TV shows in one RecyclerView, fixed by the
 * viewType given at construction: 1 means movies, and any other value means shows. That same flag
 * picks the diff rules, the holder type and the binding. Every bound row gets a long-press
 * listener that opens a delete dialog, and show rows also open the detail screen on a tap.
 */
package favourites;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.tvshowslist.TvShowViewHolder;

import app.images.ImageLoader;

import movie.ui.adapter.MovieViewHolder;

public final class MediaListAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    public final FavouritesFragment fragment;
    public final int viewType;

    /**
     * Tells ListAdapter how to compare items while diffing. It casts to Movie when viewType is 1
     * and to TvShow otherwise.
     */
    public static final class MediaDiffCallback extends DiffUtil.ItemCallback<Object> {

        public final int viewType;

        public MediaDiffCallback(int viewType) {
            this.viewType = viewType;
        }

        public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Identity is the id alone. A movie whose title changed but whose id stayed the same
            // counts as the same row, so it is rebound in place instead of removed and reinserted.
            return this.viewType == 1 ? ((Movie) oldItem).getId() == ((Movie) newItem).getId() : ((TvShow) oldItem).getId() == ((TvShow) newItem).getId();
        }

        public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            // Contents use the model's equals, so any field difference that equals checks makes
            // the row rebind.
            return this.viewType == 1 ? ((Movie) oldItem).equals(newItem) : ((TvShow) oldItem).equals(newItem);
        }
    }

    /**
     * The observers hand in List<Movie> or List<TvShow>.
     */
    @Override
    public final void submitList(java.util.List list) {
        // ListAdapter computes the diff against the current list off the main thread and then
        // dispatches the updates; passing null clears the list.
        super.submitList(list);
    }

    public final int getItemViewType(int position) {
        // Returns ListAdapter's default, so every row reports the same type; the holder kind comes
        // from the viewType field instead.
        return super.getItemViewType(position);
    }

    /**
     * viewType must match the kind of items later submitted, or the casts in binding and diffing
     * fail.
     */
    public MediaListAdapter(int viewType, FavouritesFragment fragment) {
        super(new MediaDiffCallback(viewType));
        this.fragment = fragment;
        this.viewType = viewType;
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The type argument is ignored; the adapter-wide flag alone decides which holder is
        // created.
        if (this.viewType == 1) {
            return MovieViewHolder.create(viewGroup);
        }
        return new TvShowViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tvshow, null));
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final Movie movie;
        final TvShow tvShow;

        if (this.viewType == 1) {
            movie = (Movie) getItem(position);
            ((MovieViewHolder) viewHolder).bindTo(movie);
            // A fresh listener is set on every bind, so a recycled holder always deletes the movie
            // it now shows rather than the one it held before.
            viewHolder.itemView.setOnLongClickListener(new MovieLongClickListener(this, movie));
            return;
        }

        tvShow = (TvShow) getItem(position);
        TvShowViewHolder tvShowViewHolder = (TvShowViewHolder) viewHolder;
        // Show rows are bound here directly: the poster goes through ImageLoader, then the title
        // is set, then tap and long-press listeners carrying this show are attached.
        ImageLoader.loadImage(tvShowViewHolder.imageTvPoster, tvShow.getPosterPath(), false);
        tvShowViewHolder.tvTitle.setText(tvShow.getTitle());
        viewHolder.itemView.setOnClickListener(new TvShowClickListener(tvShow));
        viewHolder.itemView.setOnLongClickListener(new ShowLongClickListener(this, tvShow));
    }
}
