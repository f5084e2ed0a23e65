/*
 * The constants are read by ordinal: POPULAR is 0 and Action is 3. Adding or moving a constant
 * shifts every ordinal after it.
 */
package movies.category;

/**
 * What a movie or TV grid lists. The genre constants' order gives their TMDB genre ids
 * (MovieDataSource.getGenreId reads the ordinal): keep it.
 */
public enum MovieCategory {
    POPULAR,
    TOP_RATED,
    SearchBar,
    Action,
    Adventure,
    Animation,
    Comedy,
    Crime,
    Documentary,
    Drama,
    Family,
    Fantasy,
    History,
    Horror,
    Music,
    Mystery,
    Romance,
    SciFiction,
    TvMovie,
    Thriller,
    War,
    Western
}
