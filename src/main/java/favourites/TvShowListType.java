/*
 * Gson type token for List<TvShow>, keeping the element type that a plain List.class would lose.
 */
package favourites;

import com.google.gson.reflect.TypeToken;
import com.torratro.movieshd.data.local.model.TvShow;

import java.util.List;

public final class TvShowListType extends TypeToken<List<TvShow>> {
}
