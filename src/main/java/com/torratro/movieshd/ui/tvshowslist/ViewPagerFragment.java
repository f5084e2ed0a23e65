/*
 * Shows one season's episodes as swipeable tabbed pages, with a play button that opens a YouTube
 * search for the episode on screen. Once the host activity exists, getEpisodes reads the season
 * chosen in the host TvShowEpisodeActivity's spinner, asks TvDb for its episodes and hands them to
 * setupViewPager, which installs an EpisodeFragmentAdapter on the UI thread. The adapter inflates
 * one view per episode and binds its title, air date, description and still image. The host must
 * be a TvShowEpisodeActivity whose intent carries "tvdb_id" and "title".
 */
package com.torratro.movieshd.ui.tvshowslist;

import com.google.gson.annotations.SerializedName;

import app.images.ImageLoader;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import movie.ui.support.GlideRequestBuilder;
import movie.ui.support.GlideRequestManager;
import movie.ui.support.ViewUtils;
import movie.ui.support.TitleEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.TvShowSeasonEpisode;
import com.torratro.movieshd.ui.tvshowslist.tvdb.TvDb;

import java.util.List;

import retrofit2.Response;

public class ViewPagerFragment extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    FloatingActionButton playButton;
    EpisodeFragmentAdapter adapter;
    ProgressBar progressBar;
    ObjectAnimator playAnimator;
    /**
     * Set to true only after a successful TvDb response and never reset; it makes bindView build
     * the still image URL from the TheTVDB banner base.
     */
    boolean isTvDB = false;

    /**
     * Hides the tabs and shows the progress bar until the request ends. The season is the
     * season_number of the seasonList entry at the spinner's selected position, so the spinner and
     * seasonList must share one order.
     */
    public void getEpisodes() {
        tabLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        String season = ((TvShowEpisodeActivity) getActivity()).seasonList.get(((TvShowEpisodeActivity) getActivity()).spinner.getSelectedItemPosition()).season_number;

        TvDb.getInstance().getEpisodes(getActivity().getIntent().getStringExtra("tvdb_id"), season, new TvDb.TvDbResponse<EpisodeResponse>() {
            @Override
            public void onFailure() {
                // On failure a no-data view is appended to the fragment's root, but only while a
                // view and context are still attached.
                hideProgressbar();
                if (getView() != null && getContext() != null)
                    ((ViewGroup) getView()).addView(ViewUtils.createNoDataView(getContext()));
            }

            @Override
            public void onSuccess(Response<EpisodeResponse> response) {
                // A non-2xx response also ends in the no-data view, and in both branches the
                // progress bar is hidden afterwards.
                if (response.isSuccessful()) {
                    isTvDB = true;
                    setupViewPager(response.body().tvShowSeasonEpisodes);
                } else {
                    if (getView() != null && getContext() != null)
                        ((ViewGroup) getView()).addView(ViewUtils.createNoDataView(getContext()));
                }
                hideProgressbar();
            }
        });
    }

    /**
     * Posts to the UI thread so the request callbacks can call it; does nothing once the fragment
     * has no activity.
     */
    public void hideProgressbar() {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after the host activity has been created, since getEpisodes reads
        // that activity's spinner, seasonList and intent.
        getEpisodes();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager, null);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.pager);
        playButton = view.findViewById(R.id.fab);
        progressBar = view.findViewById(R.id.progressBar);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // Builds a query of the encoded title followed by " SxxEyy", taking the episode from the
        // page now shown. Numbers below 10 get a leading zero, so season 5 and episode 12 give "
        // S05E12". If no activity is attached, the query stays empty.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String searchLink = "";
                    if (getActivity() != null) {
                        int selectedItemPosition = ((TvShowEpisodeActivity) getActivity()).spinner.getSelectedItemPosition();
                        searchLink = TitleEncoder.encode(getActivity().getIntent().getStringExtra("title"));
                        // Integer.valueOf throws on a non-numeric number; that and any other
                        // exception in this block lands in the empty catch, so the click then
                        // opens nothing.
                        int seasonNumber = Integer.valueOf(((TvShowEpisodeActivity) getActivity()).seasonList.get(selectedItemPosition).season_number);

                        searchLink += " S" + (seasonNumber < 10 ? "0" + seasonNumber : String.valueOf(seasonNumber)) + "E";
                        int episodeNumber = Integer.valueOf(adapter.episodes.get(viewPager.getCurrentItem()).episode_number);

                        searchLink += episodeNumber < 10 ? "0" + episodeNumber : String.valueOf(episodeNumber);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://www.youtube.com/results?search_query=" + searchLink));
                    startActivity(intent);
                } catch (Exception x) {

                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator is cancelled only if one was created; the progress bar is hidden before its
        // reference is dropped.
        if (playAnimator != null)
            playAnimator.cancel();
        progressBar.setVisibility(View.GONE);
        progressBar = null;
        playButton.clearAnimation();
    }

    /**
     * Runs on the UI thread because it touches views and is called from the request callback. Each
     * call replaces the adapter, and an empty list shows the no-data view with the tabs left
     * hidden.
     */
    public void setupViewPager(List<TvShowSeasonEpisode> tvShowSeasonEpisodes) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvShowSeasonEpisodes.size() > 0) {
                        tabLayout.setVisibility(View.VISIBLE);
                        adapter = new EpisodeFragmentAdapter(getChildFragmentManager(), tvShowSeasonEpisodes);
                        viewPager.setAdapter(adapter);
                        // Links the tabs to the pager so each tab shows the adapter's page title.
                        tabLayout.setupWithViewPager(viewPager);
                    } else {
                        if (getView() != null)
                            ((ViewGroup) getView()).addView(ViewUtils.createNoDataView(getContext()));
                    }

                }
            });
    }


    /**
     * A plain PagerAdapter whose page key is the inflated view itself; the FragmentManager
     * argument is not stored.
     */
    public class EpisodeFragmentAdapter extends PagerAdapter {
        List<TvShowSeasonEpisode> episodes;

        public EpisodeFragmentAdapter(FragmentManager fm, List<TvShowSeasonEpisode> tvShowSeasonEpisodeList) {
            this.episodes = tvShowSeasonEpisodeList;
        }

        @Override
        public int getCount() {
            return episodes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For example, season "2" and episode "7" give the tab title "2X7".
            return episodes.get(position).season_number + "X" + episodes.get(position).episode_number;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.detailedtvshows_viewpager_item, null, false);
            container.addView(view);
            bindView(view, position);
            // The position tag lets updateView find this page again with findViewWithTag.
            view.setTag(position);
            return view;
        }

        public void bindView(View view, int position) {
            TextView episodeName = view.findViewById(R.id.episodeTitle);
            TextView airDate = view.findViewById(R.id.textEpisodeTime);
            ImageView episodePoster = view.findViewById(R.id.episodeThumb);
            TextView episodeDescription = view.findViewById(R.id.episodeDesc);
            episodeName.setText(this.episodes.get(position).title);
            airDate.setText(this.episodes.get(position).air_date);
            // For TvDb episodes, the image URL is the "tvdb.image.url" system property, or the
            // TheTVDB banners base by default, plus still_path, loaded with a placeholder color.
            // Otherwise still_path goes to ImageLoader.
            if (isTvDB) {
                // TheTVDB episodes only carry a relative banner path
                GlideRequestManager requestManager = (GlideRequestManager) Glide.with(episodePoster.getContext());
                RequestBuilder request = requestManager.asDrawable();
                request.load(System.getProperty("tvdb.image.url", "https://www.thetvdb.com/banners/") + episodes.get(position).still_path);
                ((GlideRequestBuilder) request).placeholder(R.color.poster_placeholder).into(episodePoster);
            } else
                ImageLoader.load(episodePoster, this.episodes.get(position).still_path, true);
            episodeDescription.setText(this.episodes.get(position).overview);


        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Rebinds one page in place, and works only while that page is instantiated, since
         * findViewWithTag searches the pager's current children.
         */
        public void updateView(int position) {
            bindView(viewPager.findViewWithTag(position), position);
        }
    }

    /**
     * Gson fills tvShowSeasonEpisodes from a JSON key named either "episodes" or "data".
     */
    public class EpisodeResponse {
        @SerializedName(alternate = "data", value = "episodes")
        List<TvShowSeasonEpisode> tvShowSeasonEpisodes;
    }
}
