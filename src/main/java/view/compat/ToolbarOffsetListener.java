package view.compat;

import android.animation.ValueAnimator;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Copies each animated int into the layout. Both invalidations happen only when the value changes.
 */
public final class ToolbarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout layout;

    public ToolbarOffsetListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int animatedIntValue = (Integer) animator.getAnimatedValue();
        CollapsingToolbarLayout collapsingToolbarLayout = this.layout;
        // An equal value skips the store and both redraw requests.
        if (animatedIntValue != (Integer) CollapsingToolbarFields.get(CollapsingToolbarFields.SCRIM_ALPHA, collapsingToolbarLayout)) {
            if (CollapsingToolbarFields.get(CollapsingToolbarFields.CONTENT_SCRIM, collapsingToolbarLayout) != null && CollapsingToolbarFields.get(CollapsingToolbarFields.TOOLBAR, collapsingToolbarLayout) != null) {
                // The toolbar is invalidated only when both the content scrim and the toolbar are
                // non-null. The layout itself is always invalidated.
                ViewCompat.postInvalidateOnAnimation((View) CollapsingToolbarFields.get(CollapsingToolbarFields.TOOLBAR, collapsingToolbarLayout));
            }
            CollapsingToolbarFields.set(CollapsingToolbarFields.SCRIM_ALPHA, collapsingToolbarLayout, animatedIntValue);
            ViewCompat.postInvalidateOnAnimation(this.layout);
        }
    }
}
