/*
 * Abstract card binding that exposes the card, poster and title views and a bindable Movie. A
 * subclass must implement setMovie to store the value and refresh the views.
 */
package app.tvshow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torratro.movieshd.data.local.model.Movie;

public abstract class MovieCardBinding extends ViewDataBinding {
    public static final int DEFAULT_INCLUDE = 0;
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final TextView titleText;
    @Bindable
    public Movie movie;


    public MovieCardBinding(Object bindingComponent, View root, CardView cardView, ImageView posterImage, TextView titleText) {
        // Passes zero observable local fields, so no child observable is tracked for this card.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.posterImage = posterImage;
        this.titleText = titleText;
    }

    public abstract void setMovie(@Nullable Movie movie);
}
