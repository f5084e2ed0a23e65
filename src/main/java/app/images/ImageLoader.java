/*
 * Joins a base URL, a size segment and a relative path into one URL and hands it to Glide for the
 * view. A helper switches a view between visible and gone, which also frees its layout space.
 */
package app.images;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads TMDB images into views with Glide: a path is relative to TMDB's image server (the system
 * property "movies.image.url" overrides its base), large for backdrops and stills, smaller for
 * posters.
 */
public final class ImageLoader {

    public static final String DEFAULT_IMAGE_URL = "https://image.tmdb.org/t/p/";

    private ImageLoader() {
    }

    public static void load(ImageView imageView, String path, boolean large) {
        String url = path == null ? null : System.getProperty("movies.image.url", DEFAULT_IMAGE_URL) + (large ? "w780" : "w342") + path;
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImage(ImageView imageView, String path, boolean large) {
        load(imageView, path, large);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
