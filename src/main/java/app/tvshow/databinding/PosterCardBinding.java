/*
 * Holds the four views of a poster card (the card root, the poster image, the title and the
 * subtitle) so callers can reach them directly. It declares no bound variables and registers no
 * observable fields, passing a count of 0.
 */
package app.tvshow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PosterCardBinding extends ViewDataBinding {
  public static final int ROOT_INDEX = 0;
  @NonNull
  public final CardView card;
  @NonNull
  public final ImageView poster;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  public PosterCardBinding(Object bindingComponent, View root, CardView card, ImageView poster, TextView titleText, TextView subtitleText) {
    super(bindingComponent, root, 0);
    this.card = card;
    this.poster = poster;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
