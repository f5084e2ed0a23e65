/*
 * On a poster tap, passes the bound movie's trailers to TrailerLauncher.playTrailer and stores the
 * returned key in the host's trailerKey, which the share action reads.
 */
package com.torratro.movieshd.ui.moviedetails;

import android.view.View;

import movie.ui.support.TrailerLauncher;

public final class TrailerClickListener implements View.OnClickListener{
    public final DetailsActivity host;

    public TrailerClickListener(DetailsActivity host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.trailerKey = TrailerLauncher.playTrailer(host, host.binding.getMovie().getTrailersResponse().getTrailers());
    }
}
