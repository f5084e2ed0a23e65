/*
 * Animator update listener bound to one CollapsingToolbarLayout. On each frame it compares the
 * animated value with the stored scrim alpha, read through CollapsingToolbarFields. When the value
 * differs, it requests redraws and writes the new value.
 */
package view.compat;

import android.animation.ValueAnimator;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Copies each animated int into the layout's scrim alpha. Both invalidations happen only when the
 * value changes.
 */
public final class ScrimAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout layout;

    public ScrimAlphaUpdateListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; a float animator
        // fails this cast with ClassCastException.
        int animatedIntValue = (Integer) animator.getAnimatedValue();
        // An equal value skips the store and both redraw requests.
        if (animatedIntValue != (Integer) CollapsingToolbarFields.get(CollapsingToolbarFields.SCRIM_ALPHA, layout)) {
            if (CollapsingToolbarFields.get(CollapsingToolbarFields.CONTENT_SCRIM, layout) != null && CollapsingToolbarFields.get(CollapsingToolbarFields.TOOLBAR, layout) != null) {
                // The toolbar is invalidated only when both the content scrim and the toolbar are
                // non-null. The layout itself is always invalidated.
                ViewCompat.postInvalidateOnAnimation((View) CollapsingToolbarFields.get(CollapsingToolbarFields.TOOLBAR, layout));
            }
            // The int is boxed and stored through reflection, and then the layout redraw is posted
            // for the next animation frame.
            CollapsingToolbarFields.set(CollapsingToolbarFields.SCRIM_ALPHA, layout, animatedIntValue);
            ViewCompat.postInvalidateOnAnimation(layout);
        }
    }
}
