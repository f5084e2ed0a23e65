/*
 * Exposes the card root, poster image and title view of a poster item layout to callers. It has no
 * bound variables and passes 0 observable fields to ViewDataBinding.
 */
package app.tvshow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PosterItemBinding extends ViewDataBinding {
  public static final int ROOT_INDEX = 0;
  @NonNull
  public final CardView card;
  @NonNull
  public final ImageView poster;
  @NonNull
  public final TextView title;

  public PosterItemBinding(Object bindingComponent, View root, CardView card, ImageView poster, TextView title) {
    super(bindingComponent, root, 0);
    this.card = card;
    this.poster = poster;
    this.title = title;
  }
}
