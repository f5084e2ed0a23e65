/*
 * Shows one TV episode from the Bundle given to getInstance: the title, air date, thumbnail and
 * overview, under the keys "title", "airDate", "img" and "overview". Views are found in
 * onActivityCreated but filled only in loadNow, so loadNow must not run before onActivityCreated;
 * stopNow does nothing.
 */
package com.torratro.movieshd.ui.tvshowslist;

import app.images.ImageLoader;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torratro.movieshd.R;

/**
 * A single tv episode page shown inside a ViewPager.
 */
public class EpisodeFragment extends ViewPagerBaseFragment {

    TextView title;
    TextView airDate;
    ImageView episodeThumb;
    TextView overView;

    /**
     * The arguments must carry the four string keys read in loadNow; a missing key reads as null.
     */
    public static EpisodeFragment getInstance(Bundle arg){
        EpisodeFragment fragment = new EpisodeFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void loadNow() {
        title.setText(getArguments().getString("title"));
        airDate.setText(getArguments().getString("airDate"));
        ImageLoader.load(episodeThumb, getArguments().getString("img"), true);
        overView.setText(getArguments().getString("overview"));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up in this fragment's own view, so each page fills its own.
        title = getView().findViewById(R.id.episodeTitle);
        airDate = getView().findViewById(R.id.textEpisodeTime);
        episodeThumb = getView().findViewById(R.id.episodeThumb);
        overView = getView().findViewById(R.id.episodeDesc);
        View view = getView().findViewById(R.id.linearLayout);
        // Tints the layout's background white, which needs the linearLayout view to have a
        // background drawable.
        view.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params from the item root's XML attributes
        // are not applied.
        return inflater.inflate(R.layout.detailedtvshows_viewpager_item, null);
    }

    @Override
    public void stopNow() {}
}
