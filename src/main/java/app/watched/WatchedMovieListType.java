/*
 * Carries the full generic type List<WatchedMovie> at runtime for Gson.
 */
package app.watched;

import com.google.gson.reflect.TypeToken;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedMovie;

import java.util.List;

public final class WatchedMovieListType extends TypeToken<List<WatchedMovie>> {
}
