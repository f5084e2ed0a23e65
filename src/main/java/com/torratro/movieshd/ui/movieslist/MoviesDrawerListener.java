/*
 * Drawer listener whose open callback does nothing; every other callback keeps the
 * SimpleDrawerListener default.
 */
package com.torratro.movieshd.ui.movieslist;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class MoviesDrawerListener extends DrawerLayout.SimpleDrawerListener {
    @Override
    public final void onDrawerOpened(View view) {
    }
}
