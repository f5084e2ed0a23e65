/*
 * Opens TvShowDetailActivity for the clicked show, passing its id under the same extra_movie_id
 * key that MovieClickListener uses for movies.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.tvshowslist.TvShowDetailActivity;

public final class TvShowClickListener implements View.OnClickListener {

    public final TvShow show;

    public TvShowClickListener(TvShow tvShow) {
        this.show = tvShow;
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), TvShowDetailActivity.class).putExtra("extra_movie_id", this.show.getId()));
    }
}
