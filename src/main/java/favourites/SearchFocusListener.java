/*
 * Collapses the search view as soon as it loses focus and leaves it alone when it gains focus; the
 * fragment attaches one to each SearchView it builds.
 */
package favourites;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    private final SearchView searchView;

    public SearchFocusListener(SearchView searchView) {

        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            searchView.onActionViewCollapsed();
        }
    }
}
