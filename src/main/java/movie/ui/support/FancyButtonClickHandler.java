/*
 * Click listener that forwards every click on its view to the wrapped FancyButton by calling
 * handleClick with true.
 */
package movie.ui.support;

import android.view.View;

import com.torratro.movieshd.utils.FancyButton;

public final class FancyButtonClickHandler implements View.OnClickListener {

    public final FancyButton button;
    public FancyButtonClickHandler(FancyButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(View it) {
        this.button.handleClick(true);
    }
}
