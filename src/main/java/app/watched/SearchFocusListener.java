/*
 * Collapses a SearchView back to its icon as soon as its query field loses focus.
 */
package app.watched;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchFocusListener(final SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        // Gaining focus does nothing.
        if (!hasFocus) {
            this.searchView.onActionViewCollapsed();
        }
    }
}
