/*
 * Search screen that inflates activity_loadsearchvideos, installs its toolbar as the support
 * action bar and shows a progress bar, which stays visible until onDestroy hides it.
 */
package com.torratro.movieshd.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torratro.movieshd.R;

public class VidSearchingActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadsearchvideos);

        // These lookups must come after setContentView, because before it findViewById returns
        // null.
        toolbar = findViewById(R.id.toolbar2);
        progressBar = findViewById(R.id.progressBar2);
        SuperRecyclerView superRecyclerView = findViewById(R.id.super_recycler_searchvideos);

        setSupportActionBar(toolbar);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        progressBar.setVisibility(View.INVISIBLE);
    }

}
