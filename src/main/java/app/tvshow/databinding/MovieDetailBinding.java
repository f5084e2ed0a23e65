package app.tvshow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.utils.FancyButton;

/**
 * Binding for the movie detail screen. It holds the screen's views plus the movie and resource
 * variables.
 */
public abstract class MovieDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FancyButton b1;
    @NonNull
    public final FancyButton b2;
    @NonNull
    public final ImageView backdropImage;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ResourceStatusBinding includedNetworkState;
    /**
     * Set this through setMovie so the change marks the bindings dirty; a direct field write does
     * not.
     */
    @Bindable
    public Movie movie;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    public Resource resource;

    /**
     * Argument order differs from field order; the two ImageViews and the two FancyButtons are
     * told apart only by position.
     */
    public MovieDetailBinding(Object obj, View view, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout, ImageView imageView, ResourceStatusBinding resourceStatusBinding, TextView textView, TabLayout tabLayout, Toolbar toolbar, ImageView thumbnailImage, ViewPager viewPager, FancyButton fancyButton, FancyButton fancyButton2) {
        // One observed local field: the included network-state binding.
        super(obj, view, 1);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.backdropImage = imageView;
        this.includedNetworkState = resourceStatusBinding;
        this.titleText = textView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.posterImage = thumbnailImage;
        this.viewPager = viewPager;
        this.b1 = fancyButton;
        this.b2 = fancyButton2;
    }

    @Nullable
    public Movie getMovie() {
        return movie;
    }

    public abstract void setMovie(@Nullable Movie movie);

    public abstract void setResource(@Nullable Resource resource);
}
