package resources;

import com.torratro.movieshd.R;

/**
 * Attribute sets of the app's custom views.
 */
public final class Styleable {

    /**
     * SuperRecyclerView: [0] empty message (string), [1] show progress (boolean).
     */
    public static final int[] superRecyclerView = R.styleable.SuperRecyclerView;
}
