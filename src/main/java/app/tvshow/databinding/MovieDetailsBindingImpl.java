/*
 * Pushes one MovieDetails object into the movie details screen: genre chips, a rounded poster, the
 * vote, release, language, overview and title texts, and the cast, review and trailer sections.
 * setVariable stores the details and sets bit 1 of mDirtyFlags, and invalidateAll sets bit 2.
 * executeBindings runs only when either bit is set (mask 3), first deriving every value from the
 * details and then writing them all to the views. The review and trailer lists are handed to
 * adapters already attached to their RecyclerViews, so those adapters must be in place before a
 * binding pass runs.
 */
package app.tvshow.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.core.motion.key.StringConcat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Cast;
import com.torratro.movieshd.data.local.model.Genre;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.MovieDetails;
import com.torratro.movieshd.data.local.model.Review;
import com.torratro.movieshd.data.local.model.Trailer;

import java.util.List;

import app.images.ImageLoader;
import reviews.ReviewAdapter;
import movie.ui.support.GlideRequestBuilder;
import movie.ui.support.GlideRequestManager;
import trailers.TrailerAdapter;

public final class MovieDetailsBindingImpl extends MovieDetailsBinding {
   /**
    * Pending-change bits: 1 for a new details object, 2 for a full rebind. The constructor first
    * sets -1 (all bits), and its invalidateAll call then narrows the value to 2.
    */
   public long mDirtyFlags;
   /**
    * Maps the layout ids of views that take no bound values to slots 15 through 22 of the bindings
    * array, after slots 0 to 14, which the constructor casts to the bound views; mapBindings uses
    * this map to find those views by id.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.details_divider, 15);
      sViewsWithIds.put(R.id.details_info, 16);
      sViewsWithIds.put(R.id.details_header, 17);
      sViewsWithIds.put(R.id.label_vote_average, 18);
      sViewsWithIds.put(R.id.label_release, 19);
      sViewsWithIds.put(R.id.label_language, 20);
      sViewsWithIds.put(R.id.label_vote_count, 21);
      sViewsWithIds.put(R.id.label_overview, 22);
   }

   public MovieDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // The slot count of 23 is one more than the highest slot, 22, used in sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
   }

   private MovieDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast picks a view by slot, and the order must match the superclass constructor's
      // parameters; for example, slot 3 is the only ChipGroup and becomes genresChipGroup, and
      // slot 1 becomes posterImage.
      super(bindingComponent, root, (ChipGroup) bindings[3], (ImageView) bindings[1], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[5], (RecyclerView) bindings[10], (RecyclerView) bindings[14], (RecyclerView) bindings[12], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[6]);
      this.mDirtyFlags = -1L;
      // Clears the tag on each bound view, including the root ConstraintLayout in slot 0, after
      // mapBindings has located them.
      this.genresChipGroup.setTag(null);
      this.posterImage.setTag(null);
      this.castLabel.setTag(null);
      this.reviewsLabel.setTag(null);
      this.trailersLabel.setTag(null);
      this.voteCountText.setTag(null);
      this.castRecycler.setTag(null);
      this.reviewsRecycler.setTag(null);
      this.trailersRecycler.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.languageText.setTag(null);
      this.overviewText.setTag(null);
      this.releaseDateText.setTag(null);
      this.titleText.setTag(null);
      this.voteAverageText.setTag(null);
      this.setRootTag(root);
      // Queues the first pass with bit 2 set, so every view gets a value before details is ever
      // set. With details null, that pass binds empty values: all counts are 0 and the vote
      // average text is "0.0".
      this.invalidateAll();
   }

   /**
    * Id 2 is the only variable this binding accepts; any other id leaves the state unchanged and
    * returns false.
    */
   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = true;
      if (2 == variableId) {
         // The field is written before the lock is taken; bit 1 then tells the next
         // executeBindings to read it again.
         this.details = (MovieDetails) variable;
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }

         // requestRebind queues executeBindings instead of running it here, so several changes
         // made in a row are handled in one pass.
         this.notifyPropertyChanged(2);
         super.requestRebind();
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void executeBindings() {
      // Copies and clears the flags in one locked step. A setVariable that lands during this pass
      // sets a new bit and gets its own later pass, so the change is not lost.
      long dirtyFlags = 0L;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      List<Review> reviews = null;
      String voteCountString = null;
      boolean hasReviews = false;
      String originalLanguage = null;
      List<Trailer> trailers = null;
      boolean hasCast = false;
      String title = null;
      boolean hasTrailers = false;
      String posterPath = null;
      String releaseDate = null;
      String overview = null;
      boolean hasGenres = false;
      List<Genre> genres = null;
      String voteAverage = null;
      MovieDetails details = this.details;
      // With details null, every list stays null, every count is 0 and every has flag is false.
      // With only movie null, the texts stay null and the numbers stay 0. Example: three trailers
      // and an empty review list give hasTrailers true and hasReviews false.
      if ((dirtyFlags & 3L) != 0L) {
         List<Cast> castList = null;
         Movie movie = null;
         if (details != null) {
            trailers = details.trailers;
            castList = details.castList;
            movie = details.movie;
            reviews = details.reviews;
         }

         int trailerCount = trailers != null ? trailers.size() : 0;
         int castCount = castList != null ? castList.size() : 0;
         double averageVote = 0.0D;
         int voteCount = 0;
         if (movie != null) {
            posterPath = movie.getPosterPath();
            releaseDate = movie.getReleaseDate();
            overview = movie.getOverview();
            originalLanguage = movie.getOriginalLanguage();
            title = movie.getTitle();
            averageVote = movie.getVoteAverage();
            genres = movie.getGenres();
            voteCount = movie.getVoteCount();
         }

         int reviewCount = reviews != null ? reviews.size() : 0;
         hasTrailers = trailerCount > 0;
         hasCast = castCount > 0;
         // String.valueOf prints the double as it is, so 7.5 becomes "7.5".
         voteAverage = String.valueOf(averageVote);
         // hasGenres only tests for null, so an empty genre list still counts as present.
         hasGenres = genres != null;
         // Formats voteCount through the vote_count string resource; when movie is null the value
         // is 0.
         voteCountString = this.voteCountText.getResources().getString(R.string.vote_count, Integer.valueOf(voteCount));
         hasReviews = reviewCount > 0;
      }

      if ((dirtyFlags & 3L) != 0L) {
         ChipGroup chipGroup = this.genresChipGroup;
         // Genre chips are only created while the group is still empty.
         if (genres != null && chipGroup.getChildCount() <= 0) {
            Context context = chipGroup.getContext();
            // Each genre becomes one Chip with a 1 dp stroke in the chip_stroke colour and a
            // transparent background. Each setter runs only when the chip drawable exists and its
            // current value differs.
            for (Genre genre : genres) {
               Chip chip = new Chip(context, null);
               chip.setText(genre.getName());
               // 1 dp; at a density of 3.0 it is 3 px.
               float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, context.getResources().getDisplayMetrics());
               ChipDrawable strokeWidthDrawable = (ChipDrawable) chip.getChipDrawable();
               if (strokeWidthDrawable != null && strokeWidthDrawable.getChipStrokeWidth() != strokeWidth) {
                  strokeWidthDrawable.setChipStrokeWidth(strokeWidth);
               }

               ColorStateList strokeColor = ColorStateList.valueOf(context.getResources().getColor(R.color.chip_stroke));
               ChipDrawable strokeColorDrawable = (ChipDrawable) chip.getChipDrawable();
               if (strokeColorDrawable != null && strokeColorDrawable.getChipStrokeColor() != strokeColor) {
                  strokeColorDrawable.setChipStrokeColor(strokeColor);
               }

               ChipDrawable backgroundDrawable = (ChipDrawable) chip.getChipDrawable();
               if (backgroundDrawable != null) {
                  ColorStateList backgroundColor = AppCompatResources.getColorStateList(chip.getContext(), android.R.color.transparent);
                  if (backgroundDrawable.getChipBackgroundColor() != backgroundColor) {
                     backgroundDrawable.setChipBackgroundColor(backgroundColor);
                  }
               }

               // Chips are added in the same order as the genre list.
               chipGroup.addView(chip);
            }
         }

         // hasGenres is passed to ImageLoader.setVisible, so an empty genre list passes true.
         ImageLoader.setVisible(this.genresChipGroup, hasGenres);
         ImageView posterImage = this.posterImage;
         GlideRequestManager requestManager = (GlideRequestManager) Glide.with(posterImage.getContext());
         // posterPath is appended to a fixed base address to form the URL that Glide loads.
         String posterUrl = StringConcat.concat("https://image.tmdb.org/t/p/w185", posterPath);
         RequestBuilder requestBuilder = requestManager.asDrawable();
         requestBuilder.load(posterUrl);
         // The builder is cast to GlideRequestBuilder to reach placeholder; the poster_placeholder
         // colour stands in while the image loads.
         GlideRequestBuilder request = ((GlideRequestBuilder) requestBuilder).placeholder(R.color.poster_placeholder);
         RequestOptions options = new RequestOptions();
         // MultiTransformation applies CenterCrop first and RoundedCorners second, so the corners
         // are cut from the cropped bitmap. The 8 dp radius is converted to pixels and truncated
         // to an int: 21 px at a density of 2.625, and 24 px at 3.0.
         MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(),
               new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, posterImage.getContext().getResources().getDisplayMetrics())));
         request.apply(options.transform(transformation)).dontAnimate().into(posterImage);
         // The cast section only gets visibility flags here; no cast list is handed to
         // castRecycler's adapter in this pass.
         ImageLoader.setVisible(this.castLabel, hasCast);
         ImageLoader.setVisible(this.reviewsLabel, hasReviews);
         ImageLoader.setVisible(this.trailersLabel, hasTrailers);
         TextViewBindingAdapter.setText(this.voteCountText, voteCountString);
         ImageLoader.setVisible(this.castRecycler, hasCast);
         // The reviews reach the list only if an adapter is attached to reviewsRecycler, and that
         // adapter must be a ReviewAdapter for the cast to succeed. With no adapter attached, this
         // pass skips the reviews. notifyDataSetChanged redraws every row, even when the list has
         // not changed.
         ReviewAdapter reviewAdapter = (ReviewAdapter) this.reviewsRecycler.getAdapter();
         if (reviewAdapter != null) {
            reviewAdapter.reviews = reviews;
            reviewAdapter.notifyDataSetChanged();
         }

         ImageLoader.setVisible(this.reviewsRecycler, hasReviews);
         // Same rule for trailers: they are delivered only to an attached TrailerAdapter, and
         // nothing is delivered when no adapter is attached.
         TrailerAdapter trailerAdapter = (TrailerAdapter) this.trailersRecycler.getAdapter();
         if (trailerAdapter != null) {
            trailerAdapter.trailers = trailers;
            trailerAdapter.notifyDataSetChanged();
         }

         ImageLoader.setVisible(this.trailersRecycler, hasTrailers);
         TextViewBindingAdapter.setText(this.languageText, originalLanguage);
         TextViewBindingAdapter.setText(this.overviewText, overview);
         TextViewBindingAdapter.setText(this.releaseDateText, releaseDate);
         TextViewBindingAdapter.setText(this.titleText, title);
         TextViewBindingAdapter.setText(this.voteAverageText, voteAverage);
      }

   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      // Stays true from any setVariable or invalidateAll until the next executeBindings clears the
      // flags.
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
