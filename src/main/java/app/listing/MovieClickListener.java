/*
 * Opens DetailsActivity for the clicked movie, passing its id as the extra_movie_id extra and
 * starting the activity from the clicked view's context.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.ui.moviedetails.DetailsActivity;

public final class MovieClickListener implements View.OnClickListener {

    public final Movie movie;

    public MovieClickListener(Movie movie) {
        this.movie = movie;
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), DetailsActivity.class).putExtra("extra_movie_id", this.movie.getId()));
    }
}
