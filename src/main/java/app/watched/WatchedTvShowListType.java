/*
 * Carries the full generic type List<WatchedTvShow> at runtime for Gson.
 */
package app.watched;

import com.google.gson.reflect.TypeToken;
import com.torratro.movieshd.data.local.watchWishdb.model.WatchedTvShow;

import java.util.List;

public final class WatchedTvShowListType extends TypeToken<List<WatchedTvShow>> {
}
