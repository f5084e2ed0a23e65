/*
 * Shows one movie's details for the id in the launching intent, loading it through a
 * MovieDetailsViewModel whose movieDetails LiveData is a switchMap over movieId. Each emission
 * with data fills the binding, copies the favourite, watched and wished flags into the view model,
 * sets up the watch and wish buttons, rebuilds the overview and related pager and picks the
 * trailer key that sharing uses. The menu reads viewModel.isFavorite, so every flag change is
 * followed by invalidateOptionsMenu. The static GridConfig.spanCount and the gridLayoutManager
 * field carry the orientation's column count into the related grid.
 */
package com.torratro.movieshd.ui.moviedetails;

import config.GridConfig;
import analytics.AnalyticsLogger;
import details.AppBarOffsetListener;
import details.MovieDetailsViewModel;
import details.MovieDetailsSwitchFunction;
import details.HideWishButtonRunnable;
import details.WatchClickListener;
import details.WishClickListener;
import app.listing.MixedItemAdapter;
import app.movies.favorites.AddFavoriteMovieTask;
import app.movies.favorites.MovieRepository;
import app.movies.favorites.RemoveFavoriteMovieTask;
import app.tvshow.databinding.MovieDetailBinding;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import movie.ui.support.AppViewModelFactory;
import movie.ui.support.SpacingItemDecoration;
import movie.ui.support.TitleEncoder;
import movie.ui.support.TrailerLauncher;
import movie.ui.support.VideoUrlAdapter;
import movie.ui.support.ViewUtils;

import com.google.android.gms.internal.measurement.ServiceLocator;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.Movie;
import com.torratro.movieshd.data.local.model.Resource;
import com.torratro.movieshd.data.local.model.Trailer;
import com.torratro.movieshd.utils.FancyButton;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends AppCompatActivity {
    /**
     * Set in onCreate after the id check; listeners and the pager adapter read the loaded movie
     * back through binding.getMovie().
     */
    public MovieDetailBinding binding;
    /**
     * Holds the related tab's grid once that page is built, so onConfigurationChanged can change
     * its span count in place; null until then.
     */
    public GridLayoutManager gridLayoutManager;
    public MovieDetailsViewModel viewModel;
    /**
     * Starts empty, so a share made before any trailer is chosen links a watch URL with no video
     * id; the details observer and TrailerClickListener overwrite it.
     */
    public String trailerKey = "";
    /**
     * Found by id in onCreate; the details observer sets their fill, colour, listeners and
     * clickability.
     */
    public FancyButton watchButton, wishButton;
    /**
     * Pulses once details load; a tap opens a YouTube search for the title.
     */
    public FloatingActionButton trailerButton;
    /**
     * Reassigned from the binding on every details emission that carries data.
     */
    public ViewPager viewPager;
    // The FAB's pulse, started once with the first details and stopped with the screen.
    public ObjectAnimator trailerAnimator;

    /**
     * Landscape gets 5 columns and any other orientation 3. Both the live grid, if already built,
     * and GridConfig.spanCount are set, the latter so a grid built later starts with the same
     * count.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            if(gridLayoutManager != null){
                gridLayoutManager.setSpanCount(5);
            }
            GridConfig.spanCount=5;
        }
        else{
            if(gridLayoutManager != null){
                gridLayoutManager.setSpanCount(3);
            }
            GridConfig.spanCount=3;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // obtain the movie id from the intent
        long extra = getIntent().getLongExtra("extra_movie_id", -1L);
        // -1 is the default, so a missing extra closes the screen before any view is set up.
        if (extra == -1L) {
            finish();
            return;
        }

        // setLifecycleOwner lets the binding's LiveData-backed expressions update while this
        // screen is active.
        binding = DataBindingUtil.setContentView(this, R.layout.movie_detail);
        binding.setLifecycleOwner(this);

        MovieRepository repository = ServiceLocator.provideMovieRepository(this);
        AppViewModelFactory factory = new AppViewModelFactory(repository);
        // ViewModelProviders hands back the same instance for this activity across configuration
        // changes, built by the factory around the repository.
        viewModel = ViewModelProviders.of(this, factory).get(MovieDetailsViewModel.class);

        // Only a fresh view model gets its chain: switchMap calls MovieDetailsSwitchFunction for
        // each new movieId value, and setting the id last starts the first load. A reused view
        // model keeps its id and loaded details, so a rotated screen does not request them again.
        if (viewModel.movieDetails == null) {
            AnalyticsLogger.log("Initializing viewModel");
            MutableLiveData<Long> movieId = viewModel.movieId;
            viewModel.movieDetails = Transformations.switchMap(movieId, new MovieDetailsSwitchFunction(viewModel));
            movieId.setValue(extra);
        }

        setSupportActionBar(binding.toolbar);
        // display the home menu
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show app icon at actionbar if enabled
            binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        }

        trailerButton = findViewById(R.id.fab);
        watchButton = findViewById(R.id.watch_btn);
        wishButton = findViewById(R.id.wish_btn);

        final ArrayList<String> trailerList = new ArrayList<>();
//================================Trailer list dialog==============================================
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailsActivity.this);
        //Get the view from trailer_list.xml
        View myView = getLayoutInflater().inflate(R.layout.trailer_list, null);
        //Set the view of the dialog to myView that contains... the trailer list
        builder.setView(myView);

        final RecyclerView recyclerView = myView.findViewById(R.id.recyclerviewID);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // setMargins takes raw pixels, so this 25 pixel top gap looks different in dp across
        // screen densities.
        params.setMargins(0, 25, 0, 0);
        recyclerView.setLayoutParams(params);
        recyclerView.setAdapter(new VideoUrlAdapter(this, trailerList));

        // setClipToOutline exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setClipToOutline(true);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        builder.create();
        // ===================================================================================

        trailerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the YouTube results page for the encoded title followed, in
                // parentheses, by the third element of ServiceLocator.splitDate on the release
                // date. Before details load, getValue() or data is null and the thrown exception
                // is caught here, so the tap does nothing.
                try {
                    //Making Intent to search the movie trailer on YouTube
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://www.youtube.com/results?search_query="+ TitleEncoder.encode(viewModel.movieDetails.getValue().data.getTitle())+" ("
                                    + ServiceLocator.splitDate(viewModel.movieDetails.getValue().data.getReleaseDate())[2]+")"));
                    startActivity(intent);
                } catch (Exception ex) {
                }
            }
        });

        // Shows the loading state until the first emission arrives.
        binding.setResource(Resource.loading(null));
        // observe data
        viewModel.movieDetails.observe(this, new Observer<Resource<Movie>>() {
            @Override
            public void onChanged(Resource<Movie> resource) {
                // Both bindings update on every emission, including loading and error ones whose
                // data may be null; everything after the null check needs loaded data.
                binding.setResource(resource);
                binding.setMovie(resource.data);
                if(resource.data!=null) {
                    //Checking is current film already in favorites
                    viewModel.isFavorite = resource.data.isFavorite();
                    // The flags are kept on the view model so the menu and the favourite toggle
                    // can read them without the movie.
                    viewModel.isWatched = resource.data.isWatched();
                    viewModel.isWished = resource.data.isWished();

                    watchButton.setVisibility(View.VISIBLE);
                    wishButton.setVisibility(View.VISIBLE);

                    // The watch button is drawn filled in the watched colour in both branches;
                    // only its listener and clickability differ.
                    watchButton.filled = true;
                    watchButton.setColor(R.color.is_watched);
                    // For an unwatched movie both buttons get listeners, and the wish button is
                    // drawn unfilled in the remember colour, toggled once if the movie is already
                    // wished.
                    if (!binding.getMovie().isWatched()) {
                        watchButton.onToggleListener = new WatchClickListener(DetailsActivity.this);
                        wishButton.filled = false;
                        wishButton.setColor(R.color.remember);

                        if (binding.getMovie().isWished()) {
                            wishButton.toggle(false);
                        }
                        wishButton.onToggleListener = new WishClickListener(DetailsActivity.this);

                    } else {
                        watchButton.setVisibility(View.VISIBLE);
                        watchButton.toggle(false);
                        // A watched movie's button is locked, as it has no listener to undo it.
                        watchButton.setButtonClickable(false);
                        // The wish button then gets HideWishButtonRunnable, posted on it to run
                        // after 1 ms.
                        wishButton.postDelayed(new HideWishButtonRunnable(DetailsActivity.this), 1);
                    }
                    // Rebuilds the menu so onCreateOptionsMenu picks up the isFavorite value just
                    // copied.
                    invalidateOptionsMenu();
                    // Add animatios to button, once: later emissions keep the running pulse
                    if (trailerAnimator == null) {
                        // Scale runs from 0.90 to 1.10 on both axes over 1000 ms, then back in
                        // reverse, with no end, so one grow-and-shrink cycle takes 2000 ms.
                        PropertyValuesHolder scaleXPropertyHolder = PropertyValuesHolder.ofFloat("scaleX", 0.90f, 1.10f);
                        PropertyValuesHolder scaleYPropertyHolder = PropertyValuesHolder.ofFloat("scaleY", 0.90f, 1.10f);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(trailerButton, scaleXPropertyHolder, scaleYPropertyHolder);
                        animator.setDuration(1000);
                        animator.setRepeatMode(ValueAnimator.REVERSE);
                        animator.setRepeatCount(ValueAnimator.INFINITE);
                        animator.start();
                        trailerAnimator = animator;
                    }
                    // Each emission sets a new adapter, so both pages are rebuilt from the current
                    // movie; with only two pages, the offscreen limit of 3 keeps both alive while
                    // swiping.
                    TabLayout tabLayout = binding.tabLayout;
                    viewPager = binding.viewPager;
                    // Don't delete off screen pages.
                    viewPager.setOffscreenPageLimit(3); //Page Limit
                    viewPager.addOnPageChangeListener(new PageChangeNoOpListener()); //Add page change listener
                    DetailsPagerAdapter pagerAdapter = new DetailsPagerAdapter();
                    viewPager.setAdapter(pagerAdapter);
                    // With autoRefresh false the tabs are filled from the adapter's titles now but
                    // do not follow later changes to that adapter's content.
                    tabLayout.setupWithViewPager(viewPager, false); //set viewpager as tabLayout
                    // The poster and title show only when the movie has at least one trailer;
                    // otherwise INVISIBLE hides them while keeping their space in the layout.
                    if (binding.getMovie().getTrailersResponse().getTrailers()!=null && binding.getMovie().getTrailersResponse().getTrailers().size() >0) {
                        // Until the poster is tapped, share links the trailer a tap would play.
                        List<Trailer> trailers = binding.getMovie().getTrailersResponse().getTrailers();
                        // Key choice falls back in order: a match for Trailer, then for Teaser,
                        // then the first entry's key, so a non-empty list still yields that first
                        // key when neither search finds one.
                        trailerKey = TrailerLauncher.findTrailerKey("Trailer", trailers);
                        if (trailerKey == null) trailerKey = TrailerLauncher.findTrailerKey("Teaser", trailers);
                        if (trailerKey == null) trailerKey = trailers.get(0).getKey();
                        binding.trailerLogo.setVisibility(View.VISIBLE);
                        binding.titleText.setVisibility(View.VISIBLE);
                        // A tap hands the list to TrailerClickListener, which replaces trailerKey
                        // with what TrailerLauncher returns.
                        binding.trailerLogo.setOnClickListener(new TrailerClickListener(DetailsActivity.this));
                    } else {
                        binding.trailerLogo.setVisibility(View.INVISIBLE);
                        binding.titleText.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        binding.includedNetworkState.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and sets the same id again; setValue emits even
                // when the value is unchanged, so switchMap runs MovieDetailsSwitchFunction anew
                // and a fresh request starts.
                binding.setResource(Resource.loading(null));
                viewModel.movieId.setValue(extra);
            }
        });

        // Create snackbar if user adds to favorites
        viewModel.message.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer messageId) {
                // The message is a string resource id, which Snackbar.make resolves to text.
                Snackbar.make(binding.getRoot(), messageId, Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);

        MenuItem shareItem = menu.findItem(R.id.action_share);
        ViewUtils.tintMenuIcon(this, shareItem);
        MenuItem favouriteItem = menu.findItem(R.id.action_favourite);
        // Runs again after each invalidateOptionsMenu, so the icon and title follow isFavorite: a
        // filled star with a remove title when favourite, an empty star with an add title
        // otherwise.
        if(viewModel.isFavorite){
            favouriteItem.setIcon(R.drawable.ic_star).setTitle(R.string.action_remove_from_favourites);
        }
        else{
            favouriteItem.setIcon(R.drawable.ic_star_empty).setTitle(R.string.action_add_to_favourites);
        }
        // Tinting comes after setIcon so it applies to the drawable actually shown.
        ViewUtils.tintMenuIcon(this, favouriteItem);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favourite:{
                // Nothing to add or remove until the details have loaded.
                if (viewModel.movieDetails.getValue() == null || viewModel.movieDetails.getValue().data == null) return true;
                Movie movie = viewModel.movieDetails.getValue().data;
                MovieRepository repository = viewModel.repository;
                // The write runs on the repository's disk executor, off the main thread, and the
                // flag flips at once without waiting for it; the message LiveData then triggers
                // the snackbar and invalidateOptionsMenu redraws the star.
                if (!viewModel.isFavorite) {
                    repository.appExecutors.diskExecutor.execute(new AddFavoriteMovieTask(repository, movie));
                    viewModel.isFavorite = true;
                    viewModel.message.setValue(R.string.added_to_favourites);
                } else {
                    repository.appExecutors.diskExecutor.execute(new RemoveFavoriteMovieTask(repository, movie));
                    viewModel.isFavorite = false;
                    viewModel.message.setValue(R.string.removed_from_favourites);
                }
                invalidateOptionsMenu();
                return true;
            }
            //this is for share
            case R.id.action_share:{
                // Sharing also needs loaded details, since the subject and text use the title.
                if (viewModel.movieDetails.getValue() == null || viewModel.movieDetails.getValue().data == null) return true;
                // The text links the current trailerKey, which stays empty when no trailer was
                // ever chosen, giving a watch URL without a video id.
                Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setSubject(viewModel.movieDetails.getValue().data.getTitle() + " movie trailer")
                        .setText("Check out " + viewModel.movieDetails.getValue().data.getTitle() + " movie trailer at " + Uri.parse("https://www.youtube.com/watch?v=" + trailerKey))
                        .createChooserIntent();

                int flags;
                // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older versions get the
                // other two flags alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
                } else {
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                }
                shareIntent.addFlags(flags);
                // resolveActivity returns null when nothing can handle the chooser intent, and
                // startActivity is then skipped instead of throwing ActivityNotFoundException.
                if (shareIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(shareIntent);
                }
                return true;
            }
            default:{
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pulse repeats forever, so it ends with the screen.
        if (trailerAnimator != null) trailerAnimator.cancel();
    }

    /**
     * Supplies the two detail pages, each built from binding.getMovie() at the time it is
     * instantiated; the object returned for a page is its view itself.
     */
    public final class DetailsPagerAdapter extends PagerAdapter {

        /**
         * The array length sets the page count, and its order matches positions 0 and 1 in
         * instantiateItem.
         */
        private final int[] pageTitles = new int[]{R.string.movie_details_tab_overview, R.string.movie_details_tab_related,};

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key object, so a view belongs to a page
            // only when it is that same object.
            return view.equals(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(pageTitles[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            // Position 0 shows the overview layout when a movie is bound, else a no-data view;
            // position 1 shows the related grid only when the similar-movies list is non-empty.
            if (position == 0) {
                if(binding.getMovie()!=null) {
                    view = LayoutInflater.from(DetailsActivity.this).inflate(R.layout.details_overview, null);
                }
                else{
                    view = ViewUtils.createNoDataView(DetailsActivity.this);
                }
            } else if (position == 1) {
                if(binding.getMovie().getSimilarmovies().getMovies()!=null && binding.getMovie().getSimilarmovies().getMovies().size()>0) {
                    view = LayoutInflater.from(DetailsActivity.this).inflate(R.layout.details_related, null);
                }
                else{
                    view = ViewUtils.createNoDataView(DetailsActivity.this);
                }
            } else {
                // hardcoded to make sure the flow never reaches this point
                view = new TextView(DetailsActivity.this);
            }
            // The view is added before it is filled, and filling and tagging are skipped for any
            // view whose class is exactly TextView, such as the one built for positions past 1.
            container.addView(view);

            if (view.getClass() != TextView.class) {
                if (position == 0) {

                    // set the title to plot section
                    TextView title = view.findViewById(R.id.plot_title);
                    title.setText(binding.getMovie().getTitle());

                    // set the rating
                    TextView rating = view.findViewById(R.id.movie_rating);
                    String ratingFormatted = "IMDb: " + ViewUtils.joinWithPipe(String.valueOf(binding.getMovie().getVoteAverage()), String.valueOf(binding.getMovie().getVoteCount())) + " votes";
                    rating.setText(ratingFormatted);

                    // set the genre text
                    TextView genre = view.findViewById(R.id.movie_genre);
                    String joinedGenres = ViewUtils.joinWithPipe(binding.getMovie().getReleaseDate(), binding.getMovie().getOriginalLanguage(), ViewUtils.joinGenreNames(binding.getMovie().getGenres()));
                    genre.setText(joinedGenres);

                    // set the plot text
                    TextView plot = view.findViewById(R.id.plot_text);
                    plot.setText(binding.getMovie().getOverview());

                } else if (position == 1) {

                    RecyclerView relatedView = view.findViewById(R.id.details_related_cast_rv);
                    // A new grid manager is made for each related page and stored in the field, so
                    // a later orientation change resizes this grid; it starts from
                    // GridConfig.spanCount, 3 or 5 once onConfigurationChanged has run.
                    gridLayoutManager = new GridLayoutManager(DetailsActivity.this, GridConfig.spanCount);
                    relatedView.setLayoutManager(gridLayoutManager);
                    MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(binding.getMovie().getSimilarmovies().getMovies(), getLayoutInflater());
                    relatedView.setAdapter(mixedItemAdapter);
                    relatedView.addItemDecoration(new SpacingItemDecoration(DetailsActivity.this));
                }
                // Only filled pages get their position as tag.
                view.setTag(position);
            }
            return view;
        }

        /**
         * Removes the same view that instantiateItem added and returned as the page's key.
         */
        @Override
        public void destroyItem(View container, int position, Object view) {
            ((ViewPager) container).removeView((View) view);
        }
    }
}
