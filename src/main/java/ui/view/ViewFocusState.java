/*
 * Pairs a widget's view with a checked flag and a checked view id, which start at false and 0.
 */
package ui.view;

import android.view.View;

import androidx.annotation.IdRes;

public final class ViewFocusState {
    public boolean checked = false;
    @IdRes public int checkedId = 0;
    public final View view;

    public ViewFocusState(FocusableWidget widget) {
        // The widget must itself be a View, or this cast throws ClassCastException.
        this.view = (View) widget;
    }
}
