/*
 * Holds the poster image and title views of one TV show list item, looked up once per holder so
 * binding code can set them without searching the item view again.
 */
package com.torratro.movieshd.ui.tvshowslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torratro.movieshd.R;

public class TvShowViewHolder extends RecyclerView.ViewHolder {

  public ImageView imageTvPoster;
  public TextView tvTitle;

  public TvShowViewHolder(@NonNull View itemView) {
    super(itemView);
    imageTvPoster = itemView.findViewById(R.id.tv_poster_image);
    tvTitle = itemView.findViewById(R.id.tv_show_title);
  }
}
