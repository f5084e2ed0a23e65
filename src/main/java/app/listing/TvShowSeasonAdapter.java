/*
 * Lists the seasons of one show as poster-and-title rows using the shared TvShowViewHolder layout,
 * and gives each row a SeasonClickListener that holds this adapter and the row's position. The
 * listener reads tvdbId and the inflater's context back from this adapter, so both must stay valid
 * for as long as rows can be clicked.
 */
package app.listing;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.images.ImageLoader;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.TvShowSeason;
import com.torratro.movieshd.ui.tvshowslist.TvShowViewHolder;

import java.util.List;

public final class TvShowSeasonAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final String tvdbId;
    public final List<TvShowSeason> seasons;

    public TvShowSeasonAdapter(String tvdbId, List<TvShowSeason> list, LayoutInflater layoutInflater) {
        this.tvdbId = tvdbId;
        this.seasons = list;
        this.inflater = layoutInflater;
    }

    @Override
    public final int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        return seasons != null ? seasons.size() : 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TvShowViewHolder tvShowViewHolder = (TvShowViewHolder) viewHolder;
        ImageLoader.load(tvShowViewHolder.imageTvPoster, this.seasons.get(position).poster_path, false);
        tvShowViewHolder.tvTitle.setText(this.seasons.get(position).title);
        // The bound position becomes the seasonSelected index, so it points at the right entry of
        // the show's season list only if this adapter lists those seasons in the same order.
        tvShowViewHolder.itemView.setOnClickListener(new SeasonClickListener(this, position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TvShowViewHolder(this.inflater.inflate(R.layout.movie_item_normal, null));
    }
}
