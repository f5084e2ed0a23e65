/*
 * RecyclerView holder for a movie cell. create inflates the layout, and the constructor looks up
 * the poster and title views once. bind fills those views and attaches a click listener for the
 * given movie.
 */
package movie.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;

import app.images.ImageLoader;
import app.listing.MovieClickListener;

/**
 * One movie cell (poster and title); a tap opens the movie's details.
 */
public class MovieViewHolder extends RecyclerView.ViewHolder {

    public final ImageView posterImage;
    public final TextView titleText;

    public MovieViewHolder(@NonNull View itemView) {
        super(itemView);
        posterImage = itemView.findViewById(R.id.item_movie_poster);
        titleText = itemView.findViewById(R.id.item_movie_title);
    }

    public static MovieViewHolder create(ViewGroup parent) {
        // Inflated against the parent to get its layout params, but not attached, because
        // RecyclerView adds the view itself.
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    public void bind(Movie movie) {
        titleText.setText(movie.getTitle());
        ImageLoader.load(posterImage, movie.getPosterPath(), false);
        // A new listener is set on every bind, so a recycled holder opens the movie it now shows,
        // not an earlier one.
        itemView.setOnClickListener(new MovieClickListener(movie));
    }

    /**
     * Another name for bind, with the same effect.
     */
    public void bindTo(Movie movie) {
        bind(movie);
    }
}
