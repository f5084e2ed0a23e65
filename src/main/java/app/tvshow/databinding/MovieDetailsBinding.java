/*
 * Abstract binding for a movie detail layout. The constructor receives every view already found
 * and keeps it in a final public field, and details is the one bindable variable the layout's
 * expressions read. Subclasses supply the binding logic.
 */
package app.tvshow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.torratro.movieshd.data.local.model.MovieDetails;

/**
 * Views of the movie overview layout (movie_details), bound to one MovieDetails.
 */
public abstract class MovieDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ChipGroup genresChipGroup;
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final TextView castLabel;
    @NonNull
    public final TextView reviewsLabel;
    @NonNull
    public final TextView trailersLabel;
    @NonNull
    public final TextView voteCountText;
    @NonNull
    public final RecyclerView castRecycler;
    @NonNull
    public final RecyclerView reviewsRecycler;
    @NonNull
    public final RecyclerView trailersRecycler;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView overviewText;
    @NonNull
    public final TextView releaseDateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView voteAverageText;
    @Bindable
    public MovieDetails details;

    /**
     * Parameter order is the contract with subclasses: each view must arrive in its own position,
     * because views of the same class, such as the TextViews, would be swapped silently if passed
     * out of order.
     */
    public MovieDetailsBinding(Object bindingComponent, View root, ChipGroup genresChipGroup, ImageView posterImage, TextView castLabel, TextView reviewsLabel, TextView trailersLabel, TextView voteCountText, RecyclerView castRecycler, RecyclerView reviewsRecycler, RecyclerView trailersRecycler, TextView languageText, TextView overviewText, TextView releaseDateText, TextView titleText, TextView voteAverageText) {
        // The 0 is the count of observed local fields, so this base class itself watches no
        // observable objects.
        super(bindingComponent, root, 0);
        this.genresChipGroup = genresChipGroup;
        this.posterImage = posterImage;
        this.castLabel = castLabel;
        this.reviewsLabel = reviewsLabel;
        this.trailersLabel = trailersLabel;
        this.voteCountText = voteCountText;
        this.castRecycler = castRecycler;
        this.reviewsRecycler = reviewsRecycler;
        this.trailersRecycler = trailersRecycler;
        this.languageText = languageText;
        this.overviewText = overviewText;
        this.releaseDateText = releaseDateText;
        this.titleText = titleText;
        this.voteAverageText = voteAverageText;
    }
}
