/*
 * Collapses the given SearchView as soon as its search field loses focus; gaining focus does
 * nothing.
 */
package movieslist;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final SearchView searchView;

    public SearchFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) searchView.onActionViewCollapsed();
    }
}
