/*
 * Shows episodes for a list of seasons passed in the intent under "Seasons". A spinner in the
 * toolbar lists the season titles, and each selection replaces the frame's content with a new
 * ViewPagerFragment. The frame's background is loaded from the selected season's poster on the
 * network executor and then set on the UI thread.
 */
package com.torratro.movieshd.ui.tvshowslist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import movie.ui.support.AppExecutors;

import com.torratro.movieshd.R;
import com.torratro.movieshd.data.local.model.TvShowSeason;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TvShowEpisodeActivity extends AppCompatActivity {

  Toolbar toolbar;
  AppCompatSpinner spinner;

  List<TvShowSeason> seasonList;
  Intent intent;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tv_show_episodes);
    toolbar = findViewById(R.id.action_toolbar);
    // The spinner is found through the toolbar's root view.
    spinner = toolbar.getRootView().findViewById(R.id.spinner);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("");

    if (getIntent() != null) {
      // Unchecked cast of the serialized extra; the loop below needs the list to be present.
      seasonList = (List<TvShowSeason>) getIntent().getSerializableExtra("Seasons");
    }
    List<String> names = new ArrayList<>();
    for (int i = 0; i < seasonList.size(); i++) {
      names.add(seasonList.get(i).title);
    }
    ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, android.R.id.text1, names);
    spinner.setAdapter(adapter);

    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.activity_frame, new ViewPagerFragment()).commitAllowingStateLoss();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
    // Index 1 is the default when the intent has no "seasonSelected"; the listener set above then
    // receives this selection.
    spinner.setSelection(getIntent().getIntExtra("seasonSelected", 1));
    // The background is loaded once for the selection made here; later spinner changes do not
    // reload it.
    setBackground();
  }

  public void setBackground() {
    String posterPath = seasonList.get(spinner.getSelectedItemPosition()).poster_path;
    AppExecutors.getInstance().networkExecutor.execute(new Runnable() {
      @Override
      public void run() {
        Drawable background;
        try {
          // The base comes from the "movies.image.url" system property or its default, followed by
          // the w300 size segment and the poster path.
          background = Drawable.createFromStream(new URL(System.getProperty("movies.image.url", "https://image.tmdb.org/t/p/") + "w300"+posterPath).openStream(), null);
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              findViewById(R.id.activity_frame).setBackground(background);
            }
          });
        } catch (IOException e) {
          // On failure the error is only logged and the frame keeps its current background.
          e.printStackTrace();
        }
      }
    });
  }
}
