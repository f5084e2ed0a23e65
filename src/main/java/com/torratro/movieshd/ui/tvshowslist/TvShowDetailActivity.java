/*
 * Shows one TV show's details. onCreate reads the show id from the launching intent, closes the
 * screen when it is absent, and passes the id to the view model, whose result LiveData drives the
 * data binding. Each loaded show copies its favourite, watched and wished flags into the view
 * model, sets up the watch and wish buttons, refreshes the options menu, and rebuilds a three-page
 * pager and the trailer logo. The options menu reads the view model's favourite flag and the
 * trailer key kept in a field, and orientation changes resize the two grids and the shared span
 * count.
 */
package com.torratro.movieshd.ui.tvshowslist;

import config.GridConfig;

import app.movies.favorites.MovieRepository;

import app.listing.MixedItemAdapter;
import app.listing.TvShowSeasonAdapter;

import app.tvshow.databinding.TvShowDetailsBinding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import movie.ui.support.AppViewModelFactory;
import movie.ui.support.SpacingItemDecoration;
import movie.ui.support.TrailerLauncher;
import movie.ui.support.ViewUtils;

import com.google.android.gms.internal.measurement.ServiceLocator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.Trailer;
import com.torratro.movieshd.data.local.model.TvShow;
import com.torratro.movieshd.utils.FancyButton;

import java.util.List;

public class TvShowDetailActivity extends AppCompatActivity {
  /**
   * Sentinel that getLongExtra returns when the intent carries no id; onCreate closes the screen
   * when it gets it.
   */
  private static final int DEFAULT_ID = -1;
  public static final String EXTRA_MOVIE_ID = "extra_movie_id";

  public TvShowDetailsBinding mBinding;
  private TvShowDetailViewModel mViewModel;
  /**
   * Grid managers of the seasons and similar-shows pages. They stay null until bindView builds
   * them, which is why onConfigurationChanged checks them.
   */
  GridLayoutManager seasonsLayoutManager;
  GridLayoutManager seeAlsolayoutManager;
  /**
   * Key of the trailer used in the share link. It is empty until a show with trailers loads, is
   * then set by onCreate's observer, and is set again by each logo tap.
   */
  String trailer = "";

  ProgressDialog progressBar;

  /**
   * Closes the screen; onCreate returns right after it.
   */
  private void closeOnError() {
    finish();
  }

  /**
   * Shows the title in the collapsing toolbar only when the app bar is fully collapsed, and
   * switches the status bar colour with it. The scroll range is read on the first callback, and
   * range plus offset is zero only when collapsed: with a range of 300, an offset of -300 gives 0,
   * while -120 gives 180 and blanks the title once. isShow stops the blanking from repeating on
   * every scroll step. The collapsed branch reads the view model's current result, so it expects a
   * loaded show.
   */
  private void handleCollapsedToolbarTitle() {
    mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      int scrollRange = -1;
      boolean isShow = true;

      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == -1) {
          scrollRange = appBarLayout.getTotalScrollRange();
        }
        if (scrollRange + verticalOffset == 0) {
          mBinding.collapsingToolbar.setTitle(mViewModel.getResult().getValue().data.getTitle());
          isShow = true;
          ViewUtils.setStatusBarColor(getWindow(), R.color.colorPrimaryDark);
        } else if (isShow) {
          mBinding.collapsingToolbar.setTitle(" ");
          isShow = false;
          ViewUtils.setStatusBarColor(getWindow(), android.R.color.transparent);
        }
      }
    });
  }

  /**
   * The factory hands the repository to the view model, and ViewModelProviders returns the same
   * instance for this activity across configuration changes.
   */
  private TvShowDetailViewModel obtainViewModel() {
    MovieRepository repository = ServiceLocator.provideMovieRepository(this);
    return ViewModelProviders.of(this, new AppViewModelFactory(repository)).get(TvShowDetailViewModel.class);
  }

  /**
   * The collapse listener is registered only when the toolbar has become the action bar.
   */
  private void setupToolbar() {
    Toolbar toolbar = mBinding.toolbar;
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      handleCollapsedToolbarTitle();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final long tvShowId = getIntent().getLongExtra(EXTRA_MOVIE_ID, DEFAULT_ID);
    if (tvShowId == DEFAULT_ID) {
      closeOnError();
      return;
    }

    mBinding = DataBindingUtil.setContentView(this, R.layout.tv_show_details);
    // Lets LiveData expressions in the layout update while this activity is active.
    mBinding.setLifecycleOwner(this);

    // These buttons are looked up by id rather than through the binding, and the watch and wish
    // methods below use these fields.
    watched_btn = findViewById(R.id.watched_btn);
    wishList_btn = findViewById(R.id.wishList_btn);

    mViewModel = obtainViewModel();
    // On a retained view model that already has a result, init returns at once, so a rotation does
    // not start a second load.
    mViewModel.init(tvShowId);

    setupToolbar();

    mBinding.setResource(Resource.loading(null));
    mViewModel.getResult().observe(this, new Observer<Resource<TvShow>>() {
      @Override
      public void onChanged(@NonNull Resource<TvShow> resource) {
        // The binding gets every resource, including loading and error ones with no data; the rest
        // of the setup runs only once a show exists.
        mBinding.setResource(resource);
        mBinding.setTvShow(resource.data);
        if (resource.data != null) {
          // The view model's flags are reseeded from the stored show on each load, so the menu and
          // buttons show its saved state.
          mViewModel.setFavorite(resource.data.isFavorite());
          mViewModel.isWatched = resource.data.isWatched();
          mViewModel.isWished = resource.data.isWished();

          initializeWatchWishBtn(0);
          // Rebuilds the options menu so the favourite icon matches the flag just set.
          invalidateOptionsMenu();

          TabLayout tabLayout = mBinding.tabs;
          ViewPager viewPager = mBinding.pager;
          // With three pages, a limit of 3 keeps every page alive, so the grids are not rebuilt
          // while swiping.
          viewPager.setOffscreenPageLimit(3);

          // Kept in a field for DetailViewAdapter.updateView, which finds pages by tag in this
          // pager.
          TvShowDetailActivity.this.viewPager = viewPager;

          // A new adapter is made for each loaded result, so every page is inflated and bound
          // again with the fresh show.
          DetailViewAdapter adapter = new DetailViewAdapter();
          viewPager.setAdapter(adapter);
          tabLayout.setupWithViewPager(viewPager);

          viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
          });
          if (mBinding.tvShow.getTrailersResponse().getTrailers() != null && mBinding.tvShow.getTrailersResponse().getTrailers().size() > 0) {
            // Until the logo is tapped, share links the trailer a tap would play.
            List<Trailer> trailers = mBinding.tvShow.getTrailersResponse().getTrailers();
            // The key comes from the entry matched by "Trailer"; if that lookup gives null,
            // "Teaser" is tried, and then the first entry's key. For example, a list with only a
            // teaser and a clip gives the teaser's key.
            trailer = TrailerLauncher.findTrailerKey("Trailer", trailers);
            if (trailer == null) trailer = TrailerLauncher.findTrailerKey("Teaser", trailers);
            if (trailer == null) trailer = trailers.get(0).getKey();
            mBinding.logo.setVisibility(View.VISIBLE);
            mBinding.titleText.setVisibility(View.VISIBLE);
            mBinding.logo.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The returned value feeds the share link.
                trailer = TrailerLauncher.playTrailer(TvShowDetailActivity.this, mBinding.tvShow.getTrailersResponse().getTrailers());
              }
            });
          } else {
            // INVISIBLE hides the logo and title but keeps their layout space.
            mBinding.logo.setVisibility(View.INVISIBLE);
            mBinding.titleText.setVisibility(View.INVISIBLE);
          }
        }
      }
    });

    // Retry shows the loading state again and re-posts the same id, and the view model's switchMap
    // then starts a new request.
    mBinding.resourceStatus.retryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        mBinding.setResource(Resource.loading(null));
        mViewModel.retry(tvShowId);
      }
    });

    mViewModel.getSnackbarMessage().observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer messageId) {
        // Shows each posted string resource id as a short snackbar.
        Snackbar.make(mBinding.getRoot(), messageId, Snackbar.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * Runs again after each invalidateOptionsMenu. The favourite item shows a filled icon and a
   * delete title when the view model's flag is set, and an outlined icon and a create title
   * otherwise.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu items for use in the action bar
    getMenuInflater().inflate(R.menu.movie_menu, menu);

    ViewUtils.tintMenuIcon(this, menu.findItem(R.id.action_label_share_trailer));

    final MenuItem favoriteItem = menu.findItem(R.id.action_label_create_favourite);
    if (mViewModel.isFavorite()) {
      favoriteItem.setIcon(R.drawable.ic_favorite_white_24px)
          .setTitle(R.string.action_favourite_label_delete);
    } else {
      favoriteItem.setIcon(R.drawable.ic_favorite_border_white_24px)
          .setTitle(R.string.action_favourite_label_create);
    }
    ViewUtils.tintMenuIcon(this, favoriteItem);

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();
    switch (id) {
      // Up navigation finishes the screen and then breaks out to the super call at the end, unlike
      // the other cases, which return true.
      case android.R.id.home:
        finish();
        break;

      case R.id.action_label_create_favourite:
        mViewModel.onFavoriteClicked();
        invalidateOptionsMenu();
        return true;
      case R.id.action_label_share_trailer:
        // Nothing to share until the show has loaded.
        if (mViewModel.getResult().getValue() == null || mViewModel.getResult().getValue().data == null) return true;
        final TvShow tvShow = mViewModel.getResult().getValue().data;

        // The link uses trailer: the one the logo plays, set when the show arrives.
        Intent intent = ShareCompat.IntentBuilder.from(this)
            .setType("text/plain")
            .setSubject(tvShow.getTitle() + " trailer")
            .setText("Check out " + tvShow.getTitle() + "  trailer at " + Uri.parse("https://www.youtube.com/watch?v=" + trailer))
            .createChooserIntent();
        // FLAG_ACTIVITY_NEW_DOCUMENT is added only on API 21 and later, where the constant exists.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            ? Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            : Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        intent.addFlags(flags);

        // Verify that the intent will resolve to an activity, and only then start it, so that the app doesn't crash when
        // there is no activity to handle the share intent
        if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);

        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Pager of the latest result, which updateView uses; the two buttons are assigned in onCreate.
   */
  ViewPager viewPager;
  FancyButton watched_btn;
  FancyButton wishList_btn;

  /**
   * Shows or hides both buttons together: VISIBLE when true, GONE (taking no layout space) when
   * false.
   */
  public void toggleWatchWishListVisibility(boolean show){
    int visibility = show == true ? View.VISIBLE : View.GONE;
    watched_btn.setVisibility(visibility);
    wishList_btn.setVisibility(visibility);
  }

  /**
   * Page 0 sets both buttons up from the bound show, and any other page hides them. onCreate calls
   * it with 0 on each loaded result.
   */
  public void initializeWatchWishBtn(int pageNumber){
    if (pageNumber == 0) {
      watched_btn.setVisibility(View.VISIBLE);
      wishList_btn.setVisibility(View.VISIBLE);
      watched_btn.checked = true;
      watched_btn.setIcon(R.color.colorWatched);
      // Once a show is watched, its button shows it, locked, and the wish-list button is hidden.
      // The hide is posted, so it runs on a later loop pass, after the VISIBLE set above.
      if(mBinding.tvShow.isWatched()){
        watched_btn.setVisibility(View.VISIBLE);
        watched_btn.toggle(false);
        watched_btn.setButtonClickable(false);
        wishList_btn.postDelayed(new Runnable() {
          @Override
          public void run() {
            wishList_btn.setVisibility(View.GONE);
          }
        }, 1);

      }else {
        // Marking a show watched also removes it from the wish list. Wished is forced to true so
        // that toggleWished flips it to false and saves false, and then it is set false once more.
        watched_btn.buttonClickListener = new FancyButton.OnButtonClickListener() {
          @Override
          public void fancyButnClicked(View view) {
            mViewModel.toggleWatched(mBinding.tvShow);
            mBinding.tvShow.setWished(true);
            mViewModel.toggleWished(mBinding.tvShow);
            mBinding.tvShow.setWished(false);
            wishList_btn.setVisibility(View.GONE);
          }
        };
        // The wish button starts unchecked in the remember colour; the check below changes that
        // for a show already wished.
        wishList_btn.checked = false;
        wishList_btn.setIcon(R.color.remember);
        // An already-wished show keeps the wish button visible, shown wished, but not clickable.
        if (mBinding.tvShow.isWished()) {
          wishList_btn.toggle(false);
          wishList_btn.setButtonClickable(false);
        }
        wishList_btn.buttonClickListener = new FancyButton.OnButtonClickListener() {
          @Override
          public void fancyButnClicked(View view) {
            // Each tap flips the show's wished flag and saves the new value.
            mViewModel.toggleWished(mBinding.tvShow);
          }
        };
      }
    } else {
      watched_btn.setVisibility(View.GONE);
      wishList_btn.setVisibility(View.GONE);
    }
  }

  /**
   * Builds the three pages from the bound show. A page gets a no-data view when its content is
   * missing and a layout bound by bindView otherwise.
   */
  public class DetailViewAdapter extends PagerAdapter {
    private int[] tabTitles = new int[]{R.string.tab_idx_0, R.string.tab_idx_1, R.string.tab_idx_2};

    @Override
    public int getCount() {
      return tabTitles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the page view itself as the key, so a view matches only its own
      // key.
      return view.equals(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Tab titles are string resources looked up by page position.
      return getString(tabTitles[position]);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

      View view = null;

      if (position == 0) {
        if (mBinding.tvShow != null) {
          LayoutInflater inflate = LayoutInflater.from(TvShowDetailActivity.this);
          view = inflate.inflate(R.layout.tab_viewpager_movie_details, null);
        } else {
          view = ViewUtils.createNoDataView(TvShowDetailActivity.this);
        }
      } else if (position == 1) {

        // Pages 1 and 2 read tvShow without a null check; the adapter is made only after a show is
        // set on the binding.
        if (mBinding.tvShow.getTvShowSeasons() != null && mBinding.tvShow.getTvShowSeasons().size() > 0) {
          LayoutInflater inflate = LayoutInflater.from(TvShowDetailActivity.this);
          view = inflate.inflate(R.layout.tab_viewpager_recyclerview, null);
        } else {
          view = ViewUtils.createNoDataView(TvShowDetailActivity.this);
        }

      } else if (position == 2) {

        if (mBinding.tvShow.similarTvShows.getTvShows() != null && mBinding.tvShow.similarTvShows.getTvShows().size() > 0) {
          LayoutInflater inflate = LayoutInflater.from(TvShowDetailActivity.this);
          view = inflate.inflate(R.layout.tab_viewpager_recyclerview, null);
        } else {
          view = ViewUtils.createNoDataView(TvShowDetailActivity.this);
        }

      } else {
        // Positions past 2 get a bare TextView, which the exact class check below leaves unbound
        // and untagged.
        view = new TextView(TvShowDetailActivity.this);
      }
      container.addView(view);
      if (view.getClass() != TextView.class) {
        bindView(view, position);
        // The tag is the position, so updateView can find this page again.
        view.setTag(position);
      }
      return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
      ((ViewPager) container).removeView((View) object);
    }

    /**
     * Rebinds a page already attached to the pager, and does nothing when that page is not there.
     */
    public void updateView(int pageNumber) {
      View view = viewPager.findViewWithTag(pageNumber);
      if (view != null) {
        bindView(view, pageNumber);
      }
    }

    /**
     * Fills a page from the bound show: text fields for page 0, a grid of seasons for page 1 and a
     * grid of similar shows for page 2.
     */
    public void bindView(View view, int pageNumber) {
      if (pageNumber == 0) {
        TextView textView;
        textView = view.findViewById(R.id.text_desription_field);
        textView.setText(mBinding.tvShow.getTitle());

        textView = view.findViewById(R.id.votes);
        textView.setText("IMDb: " + ViewUtils.joinWithPipe(String.valueOf(mBinding.tvShow.getVoteAverage()), String.valueOf(mBinding.tvShow.getVoteCount())) + " votes");

        textView = view.findViewById(R.id.text_rating);
        textView.setText(ViewUtils.joinWithPipe(mBinding.tvShow.getFirst_air_date(), mBinding.tvShow.getOriginalLanguage(), ViewUtils.joinGenreNames(mBinding.tvShow.getGenres())));

        textView = view.findViewById(R.id.text_release_date);
        textView.setText(mBinding.tvShow.getOverview());
      } else if (pageNumber == 1) {
        RecyclerView recyclerView;
        recyclerView = view.findViewById(R.id.recyclerview);
        // The grid is built unless the season list is present and empty. Its column count comes
        // from GridConfig.spanCount, so it matches the current orientation.
        if (mBinding.tvShow.getTvShowSeasons() == null || mBinding.tvShow.getTvShowSeasons().size() != 0) {
          seasonsLayoutManager = new GridLayoutManager(TvShowDetailActivity.this, GridConfig.spanCount);
          TvShowSeasonAdapter adapter = new TvShowSeasonAdapter(mBinding.tvShow.external_ids.tvdb_id, mBinding.tvShow.getTvShowSeasons(), getLayoutInflater());
          recyclerView.setAdapter(adapter);
          recyclerView.setLayoutManager(seasonsLayoutManager);
          recyclerView.addItemDecoration(new SpacingItemDecoration(TvShowDetailActivity.this));
        }
      } else if (pageNumber == 2) {
        RecyclerView recyclerView;
        recyclerView = view.findViewById(R.id.recyclerview);
        if (mBinding.tvShow.similarTvShows.getTvShows() == null || mBinding.tvShow.similarTvShows.getTvShows().size() != 0) {
          seeAlsolayoutManager = new GridLayoutManager(TvShowDetailActivity.this, GridConfig.spanCount);
          MixedItemAdapter adapter = new MixedItemAdapter(mBinding.tvShow.similarTvShows.getTvShows(), getLayoutInflater());
          recyclerView.setAdapter(adapter);
          recyclerView.setLayoutManager(seeAlsolayoutManager);
          recyclerView.addItemDecoration(new SpacingItemDecoration(TvShowDetailActivity.this));
        }
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (seasonsLayoutManager != null) {
        seasonsLayoutManager.setSpanCount(5);
      }
      if (seeAlsolayoutManager != null) {
        seeAlsolayoutManager.setSpanCount(5);
      }
      GridConfig.spanCount = 5;
    } else {
      if (seasonsLayoutManager != null) {
        seasonsLayoutManager.setSpanCount(3);
      }
      if (seeAlsolayoutManager != null) {
        seeAlsolayoutManager.setSpanCount(3);
      }
      GridConfig.spanCount = 3;
    }
  }
}
