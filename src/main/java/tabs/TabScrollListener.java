/*
 * Animator callback that scrolls a TabLayout horizontally to each animated value, keeping the
 * vertical offset at zero.
 */
package tabs;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public final class TabScrollListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabLayout tabLayout;

    public TabScrollListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ofInt does, or this cast throws.
        int scrollX = (Integer) valueAnimator.getAnimatedValue();
        this.tabLayout.scrollTo(scrollX, 0);
    }
}
