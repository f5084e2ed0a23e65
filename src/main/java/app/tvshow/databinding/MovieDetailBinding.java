/*
 * Abstract binding for a movie detail screen. It holds final references to the app bar, toolbar,
 * tabs, pager, backdrop and trailer images, the two action buttons and a nested status binding,
 * plus two bindable values, a Movie and a Resource. The concrete class fills the references
 * through the constructor and implements both setters, which store the value and schedule a
 * rebind.
 */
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

public abstract class MovieDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FancyButton watchBtn;
    @NonNull
    public final FancyButton wishBtn;
    @NonNull
    public final ImageView backdropImage;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Nested binding for the included layout; the concrete class observes it as local field 0 and
     * forwards the Resource to it.
     */
    @NonNull
    public final ResourceStatusBinding includedNetworkState;
    @Bindable
    public Movie movie;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView trailerLogo;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Read by the concrete executeBindings and handed to the nested status binding when its dirty
     * bits are set.
     */
    @Bindable
    public Resource resource;

    public MovieDetailBinding(Object bindingComponent, View root, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, ImageView backdropImage, ResourceStatusBinding includedNetworkState, TextView titleText, TabLayout tabLayout, Toolbar toolbar, ImageView trailerLogo, ViewPager viewPager, FancyButton watchBtn, FancyButton wishBtn) {
        // Reserves one observable local field, used for the nested status binding.
        super(bindingComponent, root, 1);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.backdropImage = backdropImage;
        this.includedNetworkState = includedNetworkState;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.trailerLogo = trailerLogo;
        this.viewPager = viewPager;
        this.watchBtn = watchBtn;
        this.wishBtn = wishBtn;
    }

    /**
     * Returns the stored field directly, which stays null until setMovie is called.
     */
    @Nullable
    public Movie getMovie() {
        return movie;
    }

    public abstract void setMovie(@Nullable Movie movie);

    public abstract void setResource(@Nullable Resource resource);
}
