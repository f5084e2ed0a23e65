package view.compat;

import android.animation.ValueAnimator;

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
        if (animatedIntValue != collapsingToolbarLayout.C) {
            if (collapsingToolbarLayout.A != null && collapsingToolbarLayout.p != null) {
                // p is invalidated only when both A and p are non-null. The layout itself is
                // always invalidated.
                ViewCompat.postInvalidateOnAnimation(collapsingToolbarLayout.p);
            }
            collapsingToolbarLayout.C = animatedIntValue;
            ViewCompat.postInvalidateOnAnimation(this.layout);
        }
    }
}
