/*
 * Fills a movie card from one Movie: the poster path goes to ImageLoader.loadImage and the title
 * goes to the title view. setMovie stores the movie, sets its bit, announces property 1 and queues
 * a rebind. executeBindings copies and clears the flags under the lock, then reads both values
 * from the current movie and applies them.
 */
package app.tvshow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torratro.movieshd.data.local.model.Movie;

import app.images.ImageLoader;

/**
 * Binds one Movie into a card: poster image and title. Bit 1 of mDirtyFlags marks a changed movie
 * and bit 2 a full rebind; executeBindings acts when either is set (mask 3).
 */
public final class MovieItemBindingImpl extends MovieCardBinding {
   /**
    * Starts at -1, and the constructor's invalidateAll call then narrows it to bit 2.
    */
   public long mDirtyFlags;

   public MovieItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // Three slots: the card at 0, the poster at 1 and the title at 2. No views are found only by
      // id, so no id map is passed.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
   }

   private MovieItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (CardView) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
      this.mDirtyFlags = -1L;
      this.cardView.setTag(null);
      this.posterImage.setTag(null);
      this.titleText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = true;
      // Id 1 goes through setMovie, so the flag update, property notice and rebind request stay in
      // one place; any other id returns false.
      if (1 == variableId) {
         this.setMovie((Movie) variable);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setMovie(@Nullable Movie movie) {
      this.movie = movie;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags = 0L;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String posterPath = null;
      String title = null;
      Movie movie = this.movie;
      // A null movie leaves both values null, and both nulls are still passed on to the poster and
      // title views.
      if ((dirtyFlags & 3L) != 0L) {
         if (movie != null) {
            posterPath = movie.getPosterPath();
            title = movie.getTitle();
         }
      }

      if ((dirtyFlags & 3L) != 0L) {
         ImageLoader.loadImage(this.posterImage, posterPath, false);
         TextViewBindingAdapter.setText(this.titleText, title);
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces any pending bits with bit 2; both bits fall inside mask 3, so the next pass
         // still reads the movie again.
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
