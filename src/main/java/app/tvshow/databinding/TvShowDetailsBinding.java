/*
 * Gives the TV show screen's code direct access to its views and declares its two bindable values
 * through abstract setters that a concrete binding implements. Passing 1 to the ViewDataBinding
 * constructor reserves one local observable-field slot for that implementation.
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
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.utils.FancyButton;

/**
 * Binding for the TV show screen: app bar, backdrop, title, tabs with pager, watched and wish-list
 * buttons, and a nested ResourceStatusBinding. It has two variables, resource and tvShow.
 */
public abstract class TvShowDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull
  public final CoordinatorLayout coordinator;
  @NonNull
  public final ImageView backdrop;
  /**
   * The status views are reached through this binding's own fields (textMessage, progressBar and
   * retryButton), not through separate fields here.
   */
  @NonNull
  public final ResourceStatusBinding resourceStatus;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TabLayout tabs;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView logo;
  @NonNull
  public final ViewPager pager;
  @NonNull
  public final FancyButton watchedBtn;
  @NonNull
  public final FancyButton wishListBtn;
  /**
   * These are written through the abstract setters below; a direct field write sets no dirty bit
   * by itself.
   */
  @Bindable
  public Resource resource;
  @Bindable
  public TvShow tvShow;

  public TvShowDetailsBinding(Object bindingComponent, View root, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, ImageView backdrop, ResourceStatusBinding resourceStatus, TextView titleText, TabLayout tabs, Toolbar toolbar, ImageView logo, ViewPager pager, FancyButton watchedBtn, FancyButton wishListBtn) {
    super(bindingComponent, root, 1);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.backdrop = backdrop;
    this.resourceStatus = resourceStatus;
    this.titleText = titleText;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.logo = logo;
    this.pager = pager;
    this.watchedBtn = watchedBtn;
    this.wishListBtn = wishListBtn;
  }

  /**
   * Implemented by the concrete binding; both setters accept null.
   */
  public abstract void setTvShow(@Nullable TvShow tvShow);

  public abstract void setResource(@Nullable Resource resource);
}
