/*
 * Opens the TV show detail screen for the show this listener was built with when its row is
 * tapped.
 */
package favourites;

import android.content.Intent;
import android.view.View;

import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.ui.tvshowslist.TvShowDetailActivity;

public final class TvShowClickListener implements View.OnClickListener {
    public final TvShow show;

    public TvShowClickListener(TvShow show) {
        this.show = show;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), TvShowDetailActivity.class);
        // The show's id travels under the key extra_movie_id, so the detail activity must read
        // that same key.
        intent.putExtra("extra_movie_id", show.getId());
        view.getContext().startActivity(intent);
    }
}
