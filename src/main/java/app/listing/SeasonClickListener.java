/*
 * Opens TvShowEpisodeActivity for one season of the show displayed in TvShowDetailActivity,
 * passing the show's title, first air date, full season list, the chosen index and the adapter's
 * tvdb id.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import com.torratro.movieshd.ui.tvshowslist.TvShowDetailActivity;
import com.torratro.movieshd.ui.tvshowslist.TvShowEpisodeActivity;

import java.io.Serializable;

public final class SeasonClickListener implements View.OnClickListener {

    public final TvShowSeasonAdapter adapter;
    public final int seasonIndex;

    public SeasonClickListener(TvShowSeasonAdapter adapter, int seasonIndex) {
        this.adapter = adapter;
        this.seasonIndex = seasonIndex;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's inflater must come from a TvShowDetailActivity, because its context is
        // cast to that type to read the show from the binding.
        Intent intent = new Intent(adapter.inflater.getContext(), TvShowEpisodeActivity.class);
        intent.putExtra("title", ((TvShowDetailActivity) adapter.inflater.getContext()).mBinding.tvShow.getTitle());
        intent.putExtra("airDate", ((TvShowDetailActivity) adapter.inflater.getContext()).mBinding.tvShow.getFirst_air_date());
        intent.putExtra("Seasons", (Serializable) ((TvShowDetailActivity) adapter.inflater.getContext()).mBinding.tvShow.getTvShowSeasons());
        intent.putExtra("seasonSelected", this.seasonIndex);
        intent.putExtra("tvdb_id", adapter.tvdbId);
        adapter.inflater.getContext().startActivity(intent);
    }
}
