/*
 * Builds the main screen once, wires the drawer toggle into the toolbar and swaps the content
 * fragment on each drawer choice. onCreate needs its steps in order: the toolbar becomes the
 * action bar before the toggle is made from it, and the toggle is registered with the drawer
 * before syncState reads the drawer's state. Only a fresh start adds the movies list; after
 * recreation the fragment manager brings back whichever screen was showing.
 */
package com.torratro.movieshd.ui.movieslist;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.torratro.movieshd.R;
import com.torratro.movieshd.data.exporter.AbstractBaseActivity;
import com.torratro.movieshd.ui.tvshowslist.TvShowsFragment;

import app.watched.WatchedFragment;
import app.wishlist.WishlistFragment;
import favourites.FavouritesFragment;
import movie.ui.support.TrailerLauncher;
import movieslist.MoviesFragment;

/**
 * The launcher: a toolbar as the support action bar, a drawer that opens each screen in
 * nav_host_fragment, and the popular movies to start with.
 */
public class MoviesActivity extends AbstractBaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept so that a drawer choice can close the drawer after swapping the screen.
     */
    private DrawerLayout drawerLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle must listen to the drawer to animate its hamburger icon as the drawer slides;
        // the second listener runs alongside it.
        drawerLayout.addDrawerListener(toggle);
        drawerLayout.addDrawerListener(new MoviesDrawerListener());
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        // Skipped on recreation, since otherwise a new movies list would replace the restored
        // screen and lose the user's place.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, new MoviesFragment()).commit();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.nav_tv_shows:
                fragment = TvShowsFragment.newInstance();
                break;
            case R.id.nav_my_list:
                fragment = new FavouritesFragment();
                break;
            case R.id.nav_watched:
                fragment = new WatchedFragment();
                break;
            case R.id.nav_wishlist:
                fragment = new WishlistFragment();
                break;
            // Covers the movies entry and any other item, so every choice shows some screen.
            default:
                fragment = new MoviesFragment();
                break;
        }
        TrailerLauncher.replaceFragment(getSupportFragmentManager(), fragment, null);
        drawerLayout.closeDrawers();
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Signing in changes nothing on this screen.
     */
    @Override
    public void onSignedIn(String accountName) {
    }
}
