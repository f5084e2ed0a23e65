/*
 * Gson type token for List<Movie>, keeping the element type that a plain List.class would lose.
 */
package favourites;

import com.google.gson.reflect.TypeToken;
import com.torratro.movieshd.data.local.model.Movie;

import java.util.List;

public final class MovieListType extends TypeToken<List<Movie>> {
}
